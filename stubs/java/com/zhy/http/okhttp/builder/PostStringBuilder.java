/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this app's callers:
 * OkHttpUtils.postString().url(..).content(..).build().
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    /**
     * Always sends JSON here; the library's builder defaults to text/plain and lets callers set
     * mediaType.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private String content;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_JSON, content))
                .build();
        return new RequestCall(request);
    }
}
