/*
 * Single public field for the Token string of a registration response.
 */
package com.sellavan.stock.bean;

/**
 * 注册返回
 */
public class RegisterBean {
    public String Token;
}
