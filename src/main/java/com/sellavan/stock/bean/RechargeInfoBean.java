package com.sellavan.stock.bean;

/**
 * 充值返回，retCode 为 "0000" 表示成功
 */
public class RechargeInfoBean {
    public String retCode;
    public String retMsg;
}
