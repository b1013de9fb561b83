package com.evlenor.business.base;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity 栈：Application 在每个 Activity 创建和销毁时加入和移除
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    // 调用方遍历时会 finish()，所以用写时复制的列表
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getAllActivity() {
        return activities;
    }

    /**
     * 栈顶的 Activity
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
