package com.evlenor.business.event;

/**
 * 网络状态变化回调
 */
public interface NetsStatusMonitorEvent {

    /**
     * @param isNetAvailable true 有网，false 断网
     */
    void onNetChange(boolean isNetAvailable);
}
