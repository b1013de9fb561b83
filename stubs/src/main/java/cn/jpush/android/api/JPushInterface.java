// Stand-in for JPush's cn.jpush.android.api.JPushInterface: the push SDK is served by no registry
// and needs its native library and the push servers. Push delivery is a host service that is not
// rebuilt here: init keeps the application context and reports that no push connection exists,
// so no registration id is ever assigned.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static volatile boolean sDebugMode;
    private static volatile Context sContext;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDebugMode) {
            Log.d(TAG, "init " + sContext.getPackageName() + ": no push server is reachable, no registration id");
        }
    }
}
