/*
 * Sets up process-wide services at startup: it keeps the Application for static access, opens MMKV
 * storage, initialises ARouter, and starts the deferred initialisation only when privacy consent
 * is already recorded. It also reports every Activity's creation and destruction to AppManager, so
 * that class can track the open activities.
 */
package com.evlenor.tsz.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.base.AppManager;
import com.evlenor.tsz.common.thread.InitializeThread;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.tencent.mmkv.MMKV;

public class AppApplication extends Application {

    private static Application app;

    public static MMKV mmkv;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Application getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // MMKV.initialize must run before defaultMMKV, which needs the storage root it sets up;
        // the static mmkv field stays null until this point.
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
        ARouter.init(this);
        // 首次启动在隐私弹窗点“同意”后初始化；之后的启动在这里初始化
        if (mmkv.decodeBool(CommunalConstants.IS_AGREE_PRIVACY)) {
            // Runs only when the stored consent flag is true. decodeBool yields false for a key
            // that was never written, so a fresh install skips this until consent is given.
            new InitializeThread().start();
        }
        // AppManager 的 Activity 栈
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Each created activity is added to AppManager and removed again in
                // onActivityDestroyed, so the list holds only activities that are still alive.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }
}
