package com.sellavan.stock.bean;

/**
 * 结算方案
 */
public class SettlementListBean {
}
