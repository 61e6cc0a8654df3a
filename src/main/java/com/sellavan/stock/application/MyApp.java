/*
 * Application entry point that publishes itself in a static field and sets up the global image
 * loader with default settings.
 */
package com.sellavan.stock.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局实例并初始化图片加载框架。网络连接在用到时才建立。
 */
public class MyApp extends Application {

    public static MyApp instance;

    /**
     * false 时 LogUtil 输出日志。
     */
    public static boolean isRelease = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this runs, so static access before Application.onCreate sees
        // null.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
