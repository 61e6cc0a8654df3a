/*
 * Works out the app's file paths once per process and creates their folders: a cache root with a
 * crashReport folder, and a SampleStock root under the storage directory with update and startpage
 * folders and a .nomedia marker. The portrait path is only computed. Callers read the paths from
 * public fields after getInstance.
 */
package com.sellavan.stock.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * App本地文件管理辅助类
 */
public class AppFileUtil {

    private static AppFileUtil instance;

    private static final Object syncObj = new Object();

    public String APP_TEMP_CACHE_ROOT_DIR;
    public String APP_TEMP_CRASH_REPORT_DIR;
    public String APP_LOCAL_FILE_ROOT_DIR;
    public String APP_LOCAL_FILE_ROOT_NAME = "SampleStock";
    public String APP_UPDATE_DIR;
    public String APP_START_PAGE;
    public String APP_PERSONAL_PORTRAIT;

    public String NOMEDIA = ".nomedia";

    /**
     * Any exception is printed and leaves the fields not yet set as null; if getExternalCacheDir
     * throws, every path field stays null.
     */
    private AppFileUtil(Context context) {
        try {
            APP_TEMP_CACHE_ROOT_DIR = FileUtil.getExternalCacheDir(context);
            APP_TEMP_CRASH_REPORT_DIR = APP_TEMP_CACHE_ROOT_DIR + File.separator + "crashReport";

            File folder = new File(APP_TEMP_CACHE_ROOT_DIR);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File crashFolder = new File(APP_TEMP_CRASH_REPORT_DIR);
            if (!crashFolder.exists()) {
                crashFolder.mkdirs();
            }

            APP_LOCAL_FILE_ROOT_DIR = FileUtil.getStorageDirectory(context) + File.separator + APP_LOCAL_FILE_ROOT_NAME;
            APP_UPDATE_DIR = APP_LOCAL_FILE_ROOT_DIR + File.separator + "update";
            APP_START_PAGE = APP_LOCAL_FILE_ROOT_DIR + File.separator + "startpage";
            APP_PERSONAL_PORTRAIT = APP_LOCAL_FILE_ROOT_DIR + File.separator + "portrait";

			/* 在根目录放置.nomedia文件，避免图片被扫描到安卓系统默认图库中 */
            File dir = new File(APP_LOCAL_FILE_ROOT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File nomediaFile;
            try {
                nomediaFile = new File(APP_LOCAL_FILE_ROOT_DIR, NOMEDIA);
                // createNewFile returns false without error when the marker already exists, so
                // repeated starts keep one file.
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            File updateDir = new File(APP_UPDATE_DIR);
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            File startPage = new File(APP_START_PAGE);
            if (!startPage.exists()) {
                startPage.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本类实例
     *
     * @param context 上下文对象
     * @return AppFileUtil 对象
     */
    public static AppFileUtil getInstance(Context context) {
        // The context is used only on the first call; later calls return the same paths whatever
        // context they pass.
        if (instance == null) {
            synchronized (syncObj) {
                if (instance == null) {
                    instance = new AppFileUtil(context);
                }
            }
        }
        return instance;
    }
}
