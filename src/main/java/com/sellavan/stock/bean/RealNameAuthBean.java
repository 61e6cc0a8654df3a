/*
 * Holds the real name and ID card number as public strings with no checks.
 */
package com.sellavan.stock.bean;

/**
 * 实名认证信息
 */
public class RealNameAuthBean {
    public String RealName;
    public String IDCardNo;
}
