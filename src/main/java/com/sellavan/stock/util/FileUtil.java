/*
 * Resolves cache and files directories, falling back to internal storage. It also writes two share
 * images as PNGs into the cache directory: the app icon and a QR code built from the given text.
 * Both image methods build a bitmap, pass it to saveBitmap under a fixed file name, and return the
 * absolute path, or null after logging any exception. Because the names are fixed, each call
 * overwrites the previous file.
 */
package com.sellavan.stock.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.sellavan.stock.zxing.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

    private static final String LOGO_FILE_NAME = "share_logo.png";
    private static final String QR_FILE_NAME = "share_qrcode.png";
    private static final int LOGO_SIZE = 144;
    private static final int QR_SIZE = 400;

    // 缓存目录，优先使用外部存储
    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    // 文件存储目录，优先使用外部存储
    public static String getStorageDirectory(Context context) {
        // null asks for the root of the app's external files directory.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    // 把应用图标保存到缓存目录，返回路径；失败返回null
    public static String getLogoImagePath(Context context) {
        try {
            Bitmap logo = null;
            // 0 means the application declares no icon, which leads straight to the plain square.
            int icon = context.getApplicationInfo().icon;
            if (icon != 0) {
                logo = BitmapFactory.decodeResource(context.getResources(), icon);
                // decodeResource returns null for icons that are not bitmaps, such as vector
                // drawables, so the drawable is drawn onto a 144x144 canvas instead.
                if (logo == null) {
                    Drawable drawable = context.getResources().getDrawable(icon);
                    if (drawable != null) {
                        logo = Bitmap.createBitmap(LOGO_SIZE, LOGO_SIZE, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(logo);
                        drawable.setBounds(0, 0, LOGO_SIZE, LOGO_SIZE);
                        drawable.draw(canvas);
                    }
                }
            }
            if (logo == null) {
                // Last resort: a solid-coloured 144x144 square, so a path can still be returned.
                logo = Bitmap.createBitmap(LOGO_SIZE, LOGO_SIZE, Bitmap.Config.ARGB_8888);
                logo.eraseColor(Color.rgb(0x1e, 0x4e, 0x9c));
            }
            return saveBitmap(logo, new File(getExternalCacheDir(context), LOGO_FILE_NAME));
        } catch (Exception e) {
            LogUtil.printException(e);
            return null;
        }
    }

    // 生成内容的二维码图片保存到缓存目录，返回路径；失败返回null
    public static String getQRImagePath(Context context, String content) {
        try {
            Bitmap qr = EncodingHandler.createQRImage(content, QR_SIZE, QR_SIZE);
            // A null QR bitmap returns null without writing a file.
            if (qr == null) {
                return null;
            }
            return saveBitmap(qr, new File(getExternalCacheDir(context), QR_FILE_NAME));
        } catch (Exception e) {
            LogUtil.printException(e);
            return null;
        }
    }

    private static String saveBitmap(Bitmap bitmap, File file) throws Exception {
        File dir = file.getParentFile();
        // The mkdirs result is not checked; if the folder still does not exist, the
        // FileOutputStream constructor throws and the caller returns null.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // The stream is closed in finally even when compress or flush throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
