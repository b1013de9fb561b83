// Stand-in for JShare's cn.jiguang.share.android.utils.Logger (JShare is served by no registry):
// debug logging through android.util.Log.
package cn.jiguang.share.android.utils;

import android.util.Log;

public class Logger {
    public static void dd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
