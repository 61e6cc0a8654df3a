/*
 * Lists the verification code purposes, each tied to a fixed int from 1 to 9 that getValue
 * returns.
 */
package com.sellavan.stock.bean;

public enum VerifyCode {

    REGISTER(1),//注册
    UPDATE_MOBILE_OLD(2),//修改手机,原手机
    UPDATE_MOBILE_NEW(3),//修改手机,新手机
    CASH_PWD(4),//修改提现密码
    LOGIN_PWD(5),//修改登录密码
    BING_EMAIL(6),//绑定邮箱
    BIND_MOBILE(7),//绑定手机
    ACTIVITY(8),//参与活动
    CHANGE_BANK_CARD(9);//更换银行卡

    private int nCode;

    private VerifyCode(int _nCode) {
        this.nCode = _nCode;
    }

    /**
     * Returns the number, so REGISTER prints as 1.
     */
    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }

    public int getValue() {
        return this.nCode;
    }
}
