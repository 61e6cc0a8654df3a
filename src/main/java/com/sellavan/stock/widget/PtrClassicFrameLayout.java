package com.sellavan.stock.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout with the classic text header (下拉刷新/释放刷新/正在刷新), which
 * PtrFrameLayout adds in its constructor.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
