/*
 * Holds one candle of a K-line chart: open, close, high, low and latest price, with the time of
 * its minute as both a long and a string.
 */
package com.sellavan.stock.bean;

public class KLineViewBean {
    public double openPrice = 0;//开盘价 该分钟内的开盘价；
    public double closePrice = 0;//收盘价
    /**
     * Spelled hightestPrice; toString prints it under the label highestPrice.
     */
    public double hightestPrice = 0;//最高价
    public double lowestPrice = 0;//最低价
    public double lastPrice = 0;//最新价

    /**
     * Because of these defaults, the no-argument constructor yields 0 prices, time 0 and an empty
     * string, never null.
     */
    public long updateTimeRealMills = 0;//分钟真实时间戳
    public String updateTime = "";//分钟真实时间String

    public KLineViewBean(double openPrice, double closePrice, double hightestPrice, double lowestPrice, double lastPrice, long updateTimeRealMills, String updateTime) {
        this.openPrice = openPrice;
        this.closePrice = closePrice;
        this.hightestPrice = hightestPrice;
        this.lowestPrice = lowestPrice;
        this.lastPrice = lastPrice;
        this.updateTimeRealMills = updateTimeRealMills;
        this.updateTime = updateTime;
    }

    public KLineViewBean() {
    }

    @Override
    public String toString() {
        return "KLineViewBean{" +
                "openPrice=" + openPrice +
                ", closePrice=" + closePrice +
                ", highestPrice=" + hightestPrice +
                ", lowestPrice=" + lowestPrice +
                ", lastPrice=" + lastPrice +
                ", updateTimeRealMills=" + updateTimeRealMills +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
