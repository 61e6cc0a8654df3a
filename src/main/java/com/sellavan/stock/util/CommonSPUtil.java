/*
 * Singleton wrapper over the private SharedPreferences file "configuration", holding four string
 * values. Each getter returns null when its key was never set, and each setter writes one key with
 * commit.
 */
package com.sellavan.stock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统内工具类
 *
 */
public class CommonSPUtil {
    public static final String SP_FILE_NAME = "configuration";
    public static final String KEY_START_PAGE_NAME = "startPageName";
    public static final String KEY_ACTIVITY_URL = "activityUrl";
    public static final String KEY_ACTIVITY_TITLE = "activityTitle";
    public static final String KEY_LOGIN_NAME = "loginName";

    public static final String VALUE_CHANNEL_HENGRUICAIFUWANG = "samplechannel";

    private static CommonSPUtil instance;

    private static final Object syncObj = new Object();

    private Context context;
    private SharedPreferences sp;

    /**
     * Only the context passed to the first getInstance call is used; later calls ignore theirs.
     */
    private CommonSPUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static CommonSPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (syncObj) {
                if (instance == null) {
                    instance = new CommonSPUtil(context);
                }
            }
        }
        return instance;
    }

    public String getStartPageName(){
        // Null is the default, so callers must handle a missing start page name.
        return sp.getString(KEY_START_PAGE_NAME, null);
    }

    public void setStartPageName(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_START_PAGE_NAME, value);
        // commit writes to storage before returning, blocking the calling thread; its boolean
        // result is ignored.
        editor.commit();
    }

    public String getActivityUrl(){
        return sp.getString(KEY_ACTIVITY_URL, null);
    }

    public void setActivityUrl(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ACTIVITY_URL, value);
        // As in each setter, passing null stores no value, and the getter then returns its null
        // default.
        editor.commit();
    }

    public String getActivityTitle(){
        return sp.getString(KEY_ACTIVITY_TITLE, null);
    }

    public void setActivityTitle(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ACTIVITY_TITLE, value);
        editor.commit();
    }

    public String getLoginName(){
        return sp.getString(KEY_LOGIN_NAME, null);
    }

    public void setLoginName(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_LOGIN_NAME, value);
        editor.commit();
    }
}
