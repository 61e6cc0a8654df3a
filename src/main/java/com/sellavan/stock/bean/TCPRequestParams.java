/*
 * Carries one request sent over TCP: API type, method, timestamp, payload, integer token, sign and
 * a fixed version string. Its private fields are written by the shared Gson under their exact
 * names.
 */
package com.sellavan.stock.bean;

import android.os.Build;

import com.sellavan.stock.util.StringUtil;

public class TCPRequestParams {

    private int ApiType;
    private int Method;
    private String TimeStamp;
    private Object Data;
    private int Token;
    private String Sign;
    /**
     * Built once per object from Build.VERSION.RELEASE through StringUtil.dealSpecialSymbol; there
     * is no setter, so it cannot change.
     */
    private String Version = "Android" + StringUtil.dealSpecialSymbol(Build.VERSION.RELEASE, "");


    public int getApiType() {
        return ApiType;
    }

    public void setApiType(int apiType) {
        ApiType = apiType;
    }

    public int getMethod() {
        return Method;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public int getToken() {
        return Token;
    }

    public void setToken(int token) {
        Token = token;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getVersion() {
        return Version;
    }

    public String buildParams() {
        // Appends CRLF after the JSON, so each message sent ends with a line break.
        return HTTPRequestParams.gson.toJson(this) + "\r\n";
    }
}
