/*
 * Process-wide registry of live activities: BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and AppExit finishes everything still listed.
 */
package com.sellavan.stock.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建的 Activity，用于退出应用。
 */
public class ActivityUtil {

    private static ActivityUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains uses equals, which for Activity is identity, so each instance is listed at most
        // once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：关闭所有记录的 Activity。
     */
    public void AppExit() {
        // Walks a copy and clears the list first, so removeActivity calls made while activities
        // finish cannot disturb the loop.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
