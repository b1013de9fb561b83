// Stand-in for JShare's cn.jiguang.share.android.api.JShareInterface: the share SDK is served by no
// registry and works only by handing each share or sign-in to the platform's own client (WeChat).
// Sign-in and share services are not rebuilt here: this stand-in answers as the SDK does on a
// device without the WeChat client, through the listener on the main thread (an error for each
// share and authorization; no token is ever granted, so nothing is authorized), after checking the
// init, platform name and share content the way a failed call would be reported for them.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    private static final String TAG = "JShareInterface";

    /** Error codes handed to the listeners' onError. */
    private static final int ERROR_NOT_INIT = 40001;
    private static final int ERROR_UNKNOWN_PLATFORM = 40002;
    private static final int ERROR_NOT_CONFIGURED = 40003;
    private static final int ERROR_INVALID_PARAMS = 40004;
    private static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static volatile boolean sDebugMode;
    private static volatile Context sContext;
    private static volatile PlatformConfig sConfig;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context, PlatformConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfig = config;
        log("init, WeChat configured: " + (config != null && config.isConfigured(Wechat.Name)));
    }

    public static void authorize(String name, AuthListener listener) {
        Platform platform = platformOf(name);
        Failure failure = check(name, platform);
        if (failure == null) {
            failure = new Failure(ERROR_CLIENT_NOT_INSTALLED, "微信客户端未安装");
        }
        deliverError(platform, Platform.ACTION_AUTHORIZING, failure, listener);
    }

    public static void removeAuthorize(String name, AuthListener listener) {
        Platform platform = platformOf(name);
        Failure failure = check(name, platform);
        if (failure != null) {
            deliverError(platform, Platform.ACTION_REMOVE_AUTHORIZING, failure, listener);
            return;
        }
        // No authorization is ever held, so there is nothing to drop and the removal completes.
        log("removeAuthorize " + name);
        if (listener != null) {
            mainHandler().post(() -> listener.onComplete(platform, Platform.ACTION_REMOVE_AUTHORIZING, null));
        }
    }

    public static boolean isAuthorize(String name) {
        // Authorization goes through the platform's client, which is absent, so none is held.
        return false;
    }

    public static void share(String name, ShareParams params, PlatActionListener listener) {
        Platform platform = platformOf(name);
        Failure failure = check(name, platform);
        if (failure == null && params == null) {
            failure = new Failure(ERROR_INVALID_PARAMS, "分享参数为空");
        }
        if (failure == null && params.missingContent() != null) {
            failure = new Failure(ERROR_INVALID_PARAMS, "分享参数缺少 " + params.missingContent());
        }
        if (failure == null) {
            failure = new Failure(ERROR_CLIENT_NOT_INSTALLED, "微信客户端未安装");
        }
        log("share " + name + " failed: " + failure.message);
        if (listener != null) {
            Failure result = failure;
            mainHandler().post(() -> listener.onError(platform, Platform.ACTION_SHARE, result.code,
                    new Throwable(result.message)));
        }
    }

    private static Platform platformOf(String name) {
        if (Wechat.Name.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.Name.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    private static Failure check(String name, Platform platform) {
        if (sContext == null) {
            return new Failure(ERROR_NOT_INIT, "JShare 未初始化");
        }
        if (platform == null) {
            return new Failure(ERROR_UNKNOWN_PLATFORM, "不支持的平台：" + name);
        }
        if (sConfig == null || !sConfig.isConfigured(name)) {
            return new Failure(ERROR_NOT_CONFIGURED, "未配置平台 AppId/AppSecret：" + name);
        }
        return null;
    }

    private static void deliverError(Platform platform, int action, Failure failure, AuthListener listener) {
        log("action " + action + " on " + platform + " failed: " + failure.message);
        if (listener != null) {
            mainHandler().post(() -> listener.onError(platform, action, failure.code, new Throwable(failure.message)));
        }
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static void log(String msg) {
        if (sDebugMode) {
            Log.d(TAG, msg);
        }
    }

    private static final class Failure {
        final int code;
        final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
