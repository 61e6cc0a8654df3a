/*
 * Pairs a lots option title with the index of its clicked RadioGroup.
 */
package com.sellavan.stock.bean;

public class TradeLotsBean {
    public String title;
    public int radioGroupIndex; // 记录点击的RadioGroup的序号

    public TradeLotsBean(String title) {
        this.title = title;
    }

}
