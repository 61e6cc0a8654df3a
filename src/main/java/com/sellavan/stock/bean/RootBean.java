/*
 * Response envelope: ResponseObj stays raw JSON text, so callers parse it a second time into the
 * specific bean.
 */
package com.sellavan.stock.bean;

/**
 * 接口返回的外层数据
 */
public class RootBean {
    public boolean IsSuccess;
    public int Code;
    public String Message;
    public String ResponseObj;//数据部分的json文本
}
