/*
 * Passes integer dp-to-pixel conversion on to DensityUtils, widening the int to a float.
 */
package com.evlenor.framework.commonutils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, int dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }
}
