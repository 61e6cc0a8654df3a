/*
 * Holds one tradable contract as a mutable, serializable record: its live quote, its trading
 * rules, and the hand count and profit or loss of a position in it. Callers fill it either through
 * the all-argument constructor or field by field. Sorting a list of these beans orders it by Sort
 * through compareTo.
 */
package com.sellavan.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品品种bean
 */
public class ContractBean implements Comparable<ContractBean>, Serializable {
    /**
     * These nine capitalized fields are separate from the lower-case ones further down, such as
     * CloseTime and closeTime, or the TradeTime list and the tradeTime string. The constructor
     * never sets them and toString never prints them, so they stay null or 0 unless set directly.
     */
    public String CloseTime;
    public double Fee;
    public double MinRiskMoney;
    public String MinuteInterval;
    public double MoneyRate;
    public double RiskRate;
    public String TradeNode;
    public int TradeStatus;
    public List<String> TradeTime;

    /**
     * Boxed, so it can be null; the constructor takes a plain int and autoboxes it.
     */
    public Integer id;
    public String InstrumentId;//code
    public double lastPrice;//合约最新价
    public double averagePrice;//均价
    public double closePrice;//收盘价
    public double highestPrice;//最高价
    public double lowestPrice;//最低价
    public double openPrice;//开盘价
    public double bidPrice;//买一价
    public int bidVolume;
    public double askPrice;//卖一价
    public int askVolume;
    public String updateTime;//最后修改时间
    public int openInterest;//持仓量

    public String InstrumentName;//品种名称
    public double Amount;//实际成交金额
    public double Cell;//最小价格变动
    public String Code;
    public String tradeTime;
    public int InstrumentType;
    public double minRiskMoney;//最小金额
    public String closeTime;
    public double moneyRate;
    public double riskRate;
    public Integer Sort;

    public double md_zhang_die;
    public double md_zhang_die_fu;

    public int hp_hand_count; // 手数

    /**
     * Copies each argument into one field, in order. The renamed ones are contract_code to
     * InstrumentId, contract_name to InstrumentName, contract_type to InstrumentType, hand_count
     * to hp_hand_count and profit_loss to hp_profit_loss.
     */
    public ContractBean(int id, String contract_code, double lastPrice, double averagePrice, double closePrice, double highestPrice, double lowestPrice, double openPrice, double bidPrice, int bidVolume, double askPrice, int askVolume, String updateTime, int openInterest, String contract_name, double amount, double cell, String code, String tradeTime, int contract_type, double minRiskMoney, String closeTime, double moneyRate, double riskRate, Integer sort, double md_zhang_die, double md_zhang_die_fu, int hand_count, double profit_loss) {
        this.id = id;
        this.InstrumentId = contract_code;
        this.lastPrice = lastPrice;
        this.averagePrice = averagePrice;
        this.closePrice = closePrice;
        this.highestPrice = highestPrice;
        this.lowestPrice = lowestPrice;
        this.openPrice = openPrice;
        this.bidPrice = bidPrice;
        this.bidVolume = bidVolume;
        this.askPrice = askPrice;
        this.askVolume = askVolume;
        this.updateTime = updateTime;
        this.openInterest = openInterest;
        this.InstrumentName = contract_name;
        this.Amount = amount;
        this.Cell = cell;
        this.Code = code;
        this.tradeTime = tradeTime;
        this.InstrumentType = contract_type;
        this.minRiskMoney = minRiskMoney;
        this.closeTime = closeTime;
        this.moneyRate = moneyRate;
        this.riskRate = riskRate;
        this.Sort = sort;
        this.md_zhang_die = md_zhang_die;
        this.md_zhang_die_fu = md_zhang_die_fu;
        this.hp_hand_count = hand_count;
        this.hp_profit_loss = profit_loss;
    }

    /**
     * Leaves every field at its default, including a null Sort, so such a bean cannot be compared
     * until Sort is set.
     */
    public ContractBean() {
    }

    public double hp_profit_loss; // 平仓损益

    /**
     * Orders by Sort, ascending: with Sort 2 here and 5 in the other bean, Integer.compareTo
     * returns a negative number and this bean sorts first. Both beans need a non-null Sort, since
     * unboxing or comparing null throws NullPointerException.
     */
    @Override
    public int compareTo(ContractBean another) {

        return Sort.compareTo(another.Sort);
    }

    @Override
    public String toString() {
        return "ContractBean{" +
                "id=" + id +
                ", InstrumentId='" + InstrumentId + '\'' +
                ", lastPrice=" + lastPrice +
                ", averagePrice=" + averagePrice +
                ", closePrice=" + closePrice +
                ", highestPrice=" + highestPrice +
                ", lowestPrice=" + lowestPrice +
                ", openPrice=" + openPrice +
                ", bidPrice=" + bidPrice +
                ", bidVolume=" + bidVolume +
                ", askPrice=" + askPrice +
                ", askVolume=" + askVolume +
                ", updateTime='" + updateTime + '\'' +
                ", openInterest=" + openInterest +
                ", InstrumentName='" + InstrumentName + '\'' +
                ", Amount=" + Amount +
                ", Cell=" + Cell +
                ", Code='" + Code + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", InstrumentType=" + InstrumentType +
                ", minRiskMoney=" + minRiskMoney +
                ", closeTime='" + closeTime + '\'' +
                ", moneyRate=" + moneyRate +
                ", riskRate=" + riskRate +
                ", Sort=" + Sort +
                ", md_zhang_die=" + md_zhang_die +
                ", md_zhang_die_fu=" + md_zhang_die_fu +
                ", hp_hand_count=" + hp_hand_count +
                ", hp_profit_loss=" + hp_profit_loss +
                '}';
    }
}
