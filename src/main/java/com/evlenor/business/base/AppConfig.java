package com.evlenor.business.base;

/**
 * 应用配置。后台与 H5 的地址来自设置（系统属性 tsz.url.host、tsz.url.h5host），
 * 不写在代码里；两者都以 "/" 结尾。
 */
public class AppConfig {

    public static final String URL_HOST_SETTING = "tsz.url.host";
    public static final String URL_H5_HOST_SETTING = "tsz.url.h5host";

    public static String getUrlHost() {
        return System.getProperty(URL_HOST_SETTING);
    }

    public static String getUrlH5Host() {
        return System.getProperty(URL_H5_HOST_SETTING);
    }

    public static String getAppBgyUid() {
        return "YOUR_BGY_UID";
    }

    public static String getAppUserAgent() {
        return "tsz/1.0.7";
    }

    public static String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static String getWechatAppSecret() {
        return "YOUR_WECHAT_APP_SECRET";
    }

    public static String getWechatMiniProgramAppId() {
        return "YOUR_WECHAT_MINIPROGRAM_APP_ID";
    }

    public static String getUmAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    public static String getFlytekAppId() {
        return "YOUR_FLYTEK_APP_ID";
    }
}
