/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this app's callers.
 * execute() sends the request asynchronously on one shared OkHttpClient. The callback's
 * parseNetworkResponse runs on the OkHttp thread; onResponse / onError are delivered on the
 * main thread. onError gets the failure, a non-2xx response, or the exception that
 * parseNetworkResponse threw (the same object).
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static OkHttpClient sClient;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(mainHandler, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(mainHandler, callback, call,
                                new IOException("request failed, response code: " + response.code()), id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(mainHandler, callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Handler mainHandler, final Callback<?> callback, final Call call,
                                  final Exception e, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
