/*
 * Logs each event and forwards it to MobclickAgent, using the call without parameters when params
 * is null or empty.
 */
package com.evlenor.tsz.common.analysis.agent;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Map;

/**
 * 自定义埋点上报：记入日志并转给友盟统计
 */
public class BgyEventTrackAgent {

    private static final String TAG = "BgyEventTrackAgent";

    public static void onEvent(Context context, String eventId) {
        // Passes an empty map, which the check below sends to the parameter-less call.
        onEvent(context, eventId, Collections.emptyMap());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i(TAG, "event " + eventId + " " + params);
        if (params == null || params.isEmpty()) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }
}
