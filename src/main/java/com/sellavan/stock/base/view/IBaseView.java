package com.sellavan.stock.base.view;

/**
 * Contract for screens that build their views and then load their data.
 */
public interface IBaseView {
    /**
     * setup view of the special activity or fragment
     */
    void setupView();

    /**
     * setup data of the special activity or fragment
     */
    void setupData();
}
