/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this app's callers:
 * OkHttpUtils.get().url(..).build().
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        return new RequestCall(request);
    }
}
