/*
 * Shows short or long toasts, posting to the main looper when called off the main thread.
 */
package com.evlenor.framework.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具；可在任意线程调用（HttpCallBack 在 io 线程上提示），提示总在主线程显示
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            // Off the main thread the toast is only posted, so this call returns before the toast
            // appears.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
        }
    }
}
