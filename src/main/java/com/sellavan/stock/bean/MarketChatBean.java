/*
 * Holds one intraday chart point. The empty constructor and setters allow filling after creation,
 * and the two-argument constructor sets both values at once.
 */
package com.sellavan.stock.bean;

/**
 * 分时图的一个点：时间(yyyy-MM-dd HH:mm:ss)和最新价
 */
public class MarketChatBean {
    private String time;
    private float lastPrice;

    public MarketChatBean() {
    }

    public MarketChatBean(String time, float lastPrice) {
        this.time = time;
        this.lastPrice = lastPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(float lastPrice) {
        this.lastPrice = lastPrice;
    }
}
