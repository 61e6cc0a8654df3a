/*
 * Routes every toast through one shared Toast, built lazily from the application context, so a new
 * message replaces the text of the previous one instead of queueing another. showToastSafe posts
 * the work to the main looper for use from other threads; the other overloads run on the caller's
 * thread.
 */
package com.sellavan.stock.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sellavan.stock.application.MyApp;

public class ToastUtil {

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void showToast(Context mContext, String msg) {

        showToast(mContext, msg, -1, -1);
    }

    public static void showToast( String msg) {
        showToast(MyApp.instance, msg, -1, -1);
    }

    public static void showToastSafe(final Context context, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, msg, -1, -1);
            }
        });
    }


    private static Toast defaultToast;

    /**
     * Shows default toast alert message.
     * 
     * @param context
     *        Context.
     * @param msg
     *        Message string.
     * @param duration
     *        Message show duration, -1 to choose by message length.
     * @param gravity
     *        Display location, -1 to keep the current one.
     */
    public static void showToast(Context context, String msg, int duration, int gravity) {
        if (msg == null)
            throw new NullPointerException("msg is null");

        // Created once, with the first caller's application context, so no activity is held.
        if (defaultToast == null)
            defaultToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);

        // A duration of -1 picks the length by message size: more than 15 characters shows LONG,
        // and 15 or fewer shows SHORT.
        if (duration != -1)
            defaultToast.setDuration(duration);
        else if (msg.length() > 15)
            defaultToast.setDuration(Toast.LENGTH_LONG);
        else
            defaultToast.setDuration(Toast.LENGTH_SHORT);

        // Because the toast is reused, a gravity set here stays in effect for later calls that
        // pass -1.
        if (gravity != -1)
            defaultToast.setGravity(gravity, 0, 0);
        
        defaultToast.setText(msg);
        defaultToast.show();
    }
}
