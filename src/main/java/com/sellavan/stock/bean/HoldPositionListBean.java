package com.sellavan.stock.bean;

/**
 * 持仓列表
 */
public class HoldPositionListBean {
}
