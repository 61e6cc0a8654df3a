package com.sellavan.stock.widget;

/**
 * Called by PtrFrameLayout when a pull-to-refresh starts.
 */
public interface PtrHandler {

    void onRefreshBegin(PtrFrameLayout frame);
}
