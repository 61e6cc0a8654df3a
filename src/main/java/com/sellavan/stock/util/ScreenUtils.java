/*
 * Converts between dp, sp and pixels using the display's density and scaledDensity.
 */
package com.sellavan.stock.util;

import android.content.Context;

public class ScreenUtils {

    // dp转px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: 15dp at density 1.5 gives 22.5 +
        // 0.5, which is 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    // sp转px
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    // px转sp
    public static float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Returns an unrounded float, unlike the two int conversions.
        return pxValue / fontScale;
    }
}
