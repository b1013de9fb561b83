/*
 * Rejects clicks that come too soon, using one process-wide timestamp shared by all callers.
 */
package com.evlenor.framework.commonutils;

/**
 * 系统相关
 */
public class SystemUtil {

    private static long lastClickTime;

    /**
     * 距上一次被接受的点击不足 ms 毫秒时返回 true（视为重复点击）
     */
    public static synchronized boolean isFastDoubleClick(long ms) {
        long now = System.currentTimeMillis();
        long gap = now - lastClickTime;
        // A rejected click leaves the timestamp unchanged; a negative gap, such as after the clock
        // moves back, is accepted and resets it.
        if (gap >= 0 && gap < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
