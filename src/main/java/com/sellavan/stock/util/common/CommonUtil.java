/*
 * Static helpers. Four pass their arguments unchanged to StringUtil; the rest show a toast, print
 * a stack trace, hide the soft keyboard and build a device identifier.
 */
package com.sellavan.stock.util.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.ToastUtil;

public class CommonUtil {

    public static boolean isContainsSpecialSymbol(Context context, String str, String describe) {
        return StringUtil.isContainsSpecialSymbol(context, str, describe);
    }

    public static boolean isContainsChinese(String str) {
        return StringUtil.isContainsChinese(str);
    }

    public static String getTwoDotData(double data) {
        return StringUtil.getTwoDotData(data);
    }

    public static String getFourDotData(double data) {
        return StringUtil.getFourDotData(data);
    }

    // 显示登录相关的提示
    public static void showLoginReminder(String msg, Context context) {
        // A null message or context shows nothing.
        if (msg == null || context == null) {
            return;
        }
        ToastUtil.showToast(context, msg);
    }

    public static void printStackTrace(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    // 关闭软键盘
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, the window's decor view supplies the token, so the keyboard can
        // still be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 设备终端号
    public static String getTerminalNum() {
        String serial = Build.SERIAL;
        // Build.SERIAL can be empty or equal Build.UNKNOWN. In that case the identifier becomes
        // MANUFACTURER_MODEL, which every device of that model shares.
        if (serial != null && serial.length() > 0 && !Build.UNKNOWN.equals(serial)) {
            return serial;
        }
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }
}
