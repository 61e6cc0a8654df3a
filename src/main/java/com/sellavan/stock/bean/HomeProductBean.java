/*
 * Holds one product entry of the home list with its title, link, description, money text,
 * instrument ID, trade status code and latest price data.
 */
package com.sellavan.stock.bean;

/**
 * 产品品种bean
 */
public class HomeProductBean {
    public String Title;
    public String Link;
    public String Desc;
    public String Money;
    public String InstrumentID;
    public int ProductTradeStatus;//0-开盘,1停牌休息,2已经建仓,3暂时闭市,4待开盘,5未下单
    public double riseFallPercent;//涨跌幅数值
    public double lastPrice;//合约最新价

    /**
     * Leaves out riseFallPercent and lastPrice.
     */
    @Override
    public String toString() {
        return "HomeProductBean{" +
                "Title='" + Title + '\'' +
                ", Link='" + Link + '\'' +
                ", Desc='" + Desc + '\'' +
                ", Money='" + Money + '\'' +
                ", ProductTradeStatus=" + ProductTradeStatus +
                ", InstrumentID='" + InstrumentID + '\'' +
                '}';
    }
}
