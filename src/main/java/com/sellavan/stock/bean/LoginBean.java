/*
 * Holds the result of a login: user ID, user name, real name, mobile and token, with a toString
 * that prints all five.
 */
package com.sellavan.stock.bean;

public class LoginBean {
    public String UserId;
    public String UserName;
    public String RealName;
    public String Mobile;
    public String Token;

    @Override
    public String toString() {
        return "LoginBean{" +
                "UserId='" + UserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Token='" + Token + '\'' +
                '}';
    }
}
