/*
 * Reports whether the active network is connected, either for a given context or for the
 * application instance held by the utility library.
 */
package com.evlenor.framework.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接（使用应用的 Context）
     */
    public static boolean isConnected() {
        return isNetworkAvailable(Utils.getApp());
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing connectivity service or no active network all count as not
        // connected.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
