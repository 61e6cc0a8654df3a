/*
 * Logs info messages and exception stack traces only when MyApp.isRelease is false, and skips null
 * input; a null tag falls back to the literal tag "TAG".
 */
package com.sellavan.stock.util;

import android.util.Log;

import com.sellavan.stock.application.MyApp;

public class LogUtil {

    private static final String TAG = "TAG";

    public static void i(String info) {
        i(null, info);
    }

    public static void i(String tag, String info) {
        if (!MyApp.isRelease && info != null) {
            Log.i(tag == null ? TAG : tag, info);
        }
    }

    public static void printException(Exception e) {
        if (!MyApp.isRelease && e != null) {
            e.printStackTrace();
        }
    }
}
