/*
 * Loads an image file scaled so its longest side is at most MAX_SIZE, and turns a bitmap into PNG
 * bytes.
 */
package com.sellavan.stock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    // 图片最长边的最大像素
    private static final int MAX_SIZE = 1280;

    // 按尺寸压缩读取图片，失败返回null
    public static Bitmap compressImage(String path) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; a missing or non-image file leaves them
            // non-positive, which returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            int longest = Math.max(options.outWidth, options.outHeight);
            // Doubles until the sampled longest side fits. A 4000x3000 photo gives 4000, 2000,
            // then 1000 at sampleSize 4, decoding to about 1000x750.
            while (longest / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // Bitmap转PNG字节
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap yields an empty array rather than null; PNG is lossless, so the quality
        // value of 100 has no effect.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos.toByteArray();
    }
}
