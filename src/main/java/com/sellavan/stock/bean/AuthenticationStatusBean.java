package com.sellavan.stock.bean;

/**
 * 实名认证状态：1 未认证，2 审核中，3 已认证，4 已失败
 */
public class AuthenticationStatusBean {
    public int CheckStatus;
}
