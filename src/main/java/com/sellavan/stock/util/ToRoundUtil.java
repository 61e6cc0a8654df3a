/*
 * Crops a bitmap to a circle cut from its central square.
 */
package com.sellavan.stock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class ToRoundUtil {

    // 裁剪成圆形图片（取中间的正方形）
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the central square starts at the origin: a 200x100 source gives
        // size 100 and an offset of (-50, 0).
        matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // Pixels outside the circle stay transparent because the new ARGB_8888 output starts
        // clear; the source bitmap is only read.
        canvas.drawCircle(r, r, r, paint);
        return output;
    }
}
