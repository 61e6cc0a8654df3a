/*
 * Callback with a bitmap, start x, right padding and name.
 */
package com.sellavan.stock.protocol;

import android.graphics.Bitmap;

public interface OnDrawBitmapListener {

    public void onDrawDetails(Bitmap bitmap, float startx, float paddingright, String name);

}
