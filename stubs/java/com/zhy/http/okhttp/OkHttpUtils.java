/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this app's callers
 * (HttpRequestProcessor). Only the members the app calls; requests go through okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

public class OkHttpUtils {

    /**
     * POST with a text body (sent as application/json; charset=utf-8).
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * Plain GET.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }
}
