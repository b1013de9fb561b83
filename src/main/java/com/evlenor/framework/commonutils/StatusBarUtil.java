/*
 * Reads the system status_bar_height dimension in pixels, returning 0 when the platform does not
 * define it.
 */
package com.evlenor.framework.commonutils;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
