/*
 * Holds, for one contract code, the lists of stop-loss, stop-profit and volume values.
 */
package com.sellavan.stock.bean;

import java.util.List;

/**
 * 止盈止损bean
 */
public class ProfitLossBean {
    /**
     * Cont_code : 合约代码
     * Stop_loss_list : [1,2,5,6,7] // 止损
     * Stop_profit_list : [2,3,4,5,9] // 止盈
     * Volume_list : [1,2,5,6,7] // 倍
     */

    public String Cont_code;
    /**
     * Values are kept as strings, so callers must parse them before any arithmetic; toString
     * prints each list through List.toString.
     */
    public List<String> Stop_loss_list;
    public List<String> Stop_profit_list;
    public List<String> Volume_list;


    @Override
    public String toString() {
        return "ProfitLossBean{" +
                "Cont_code='" + Cont_code + '\'' +
                ", Stop_loss_list=" + Stop_loss_list +
                ", Stop_profit_list=" + Stop_profit_list +
                ", Volume_list=" + Volume_list +
                '}';
    }
}
