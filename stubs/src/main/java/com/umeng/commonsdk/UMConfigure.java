// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure: the Umeng SDK is served by no registry and
// reports to Umeng's servers, an analytics host that is not rebuilt here. init keeps the app key,
// channel and context (the context also where the SDK exposes it, UMSLEnvelopeBuild.mContext);
// MobclickAgent records events in memory only and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean sLogEnabled;
    private static volatile String sAppKey;
    private static volatile String sChannel;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppKey = appKey;
        sChannel = channel;
        UMSLEnvelopeBuild.mContext = app;
        if (sLogEnabled) {
            Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                    + ": analytics kept in memory, nothing is sent");
        }
    }

    /** Whether setLogEnabled(true) was called; MobclickAgent logs what it records then. */
    public static boolean isDebugLog() {
        return sLogEnabled;
    }
}
