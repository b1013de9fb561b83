// Stand-in for Umeng's com.umeng.analytics.MobclickAgent: the Umeng SDK is served by no registry
// and sends to Umeng's analytics servers, which are not rebuilt here. Events, page durations and
// session durations are recorded in memory only (the latest MAX_RECORDS), logged when
// UMConfigure.setLogEnabled(true), and never sent.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final int MAX_RECORDS = 1000;

    private static final ArrayDeque<String> sRecords = new ArrayDeque<>();
    private static final Map<String, Long> sPageStarts = new HashMap<>();
    private static final Map<String, Long> sSessionStarts = new HashMap<>();

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId + " @" + nameOf(context, true));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record("event " + eventId + " " + params + " @" + nameOf(context, true));
    }

    public static void onPageStart(String pageName) {
        synchronized (sRecords) {
            sPageStarts.put(pageName, SystemClock.elapsedRealtime());
        }
    }

    public static void onPageEnd(String pageName) {
        Long start;
        synchronized (sRecords) {
            start = sPageStarts.remove(pageName);
        }
        // An end without a start has no duration to record.
        if (start != null) {
            record("page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static void onResume(Context context) {
        synchronized (sRecords) {
            sSessionStarts.put(nameOf(context, false), SystemClock.elapsedRealtime());
        }
    }

    public static void onPause(Context context) {
        Long start;
        synchronized (sRecords) {
            start = sSessionStarts.remove(nameOf(context, false));
        }
        if (start != null) {
            record("session " + nameOf(context, true) + " "
                    + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    private static String nameOf(Context context, boolean simple) {
        if (context == null) {
            return "null";
        }
        return simple ? context.getClass().getSimpleName() : context.getClass().getName();
    }

    private static void record(String entry) {
        synchronized (sRecords) {
            if (sRecords.size() == MAX_RECORDS) {
                sRecords.removeFirst();
            }
            sRecords.addLast(entry);
        }
        if (UMConfigure.isDebugLog()) {
            Log.d(TAG, entry);
        }
    }
}
