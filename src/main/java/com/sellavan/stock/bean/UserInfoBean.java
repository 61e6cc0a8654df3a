/*
 * Holds a user's photo value and nickname, both as strings.
 */
package com.sellavan.stock.bean;

public class UserInfoBean {
    public String UserPhoto;
    public String NickName;
}
