/*
 * Runs one-time startup of the app's libraries on a background thread: permission cache, Bugly
 * crash reporting, JPush and JShare, ZXing, Umeng and location. Every step reads the application
 * object from AppApplication.getApp(), so that object must exist before start() is called.
 */
package com.evlenor.tsz.common.thread;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.commonutils.LocationUtils;
import com.evlenor.tsz.common.base.AppApplication;
import com.evlenor.tsz.common.permission.PermissionMemoryCache;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class InitializeThread extends Thread {

    @Override
    public void run() {
        super.run();
        // Initialisation runs on this thread, not the caller's, so code that runs right after
        // start() may use a library before its init has finished.
        performInit();
    }

    private void performInit() {
        PermissionMemoryCache.init();
        CrashReport.initCrashReport(AppApplication.getApp(), "YOUR_BUGLY_APP_ID", false);
        initJiGuang();
        initZxing();
        initUmeng();
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        LocationUtils.init(AppApplication.getApp());
    }

    /**
     * 初始化极光推送和分享
     */
    private void initJiGuang() {
        // The WeChat id and secret go into this config before JShareInterface.init, which receives
        // it.
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setWechat(AppConfig.getWechatAppId(), AppConfig.getWechatAppSecret());
        // Debug logging is switched on for both push and share.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(AppApplication.getApp());

        JShareInterface.setDebugMode(true);
        JShareInterface.init(AppApplication.getApp(), platformConfig);
    }

    /**
     * 初始化 Zxing
     */
    private void initZxing() {
        ZXingLibrary.initDisplayOpinion(AppApplication.getApp());
    }

    /**
     * 初始化umeng统计
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);

        UMConfigure.init(AppApplication.getApp(), AppConfig.getUmAppKey(), "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
