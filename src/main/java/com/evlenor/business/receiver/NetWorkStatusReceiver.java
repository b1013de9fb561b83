package com.evlenor.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evlenor.business.event.NetsStatusMonitorEvent;
import com.evlenor.framework.commonutils.NetworkUtils;

/**
 * 网络变化广播：收到 CONNECTIVITY_ACTION 时把当前是否有网告诉监听者
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {

    private NetsStatusMonitorEvent netStatusMonitor;

    public void setNetworkStatusMonitor(NetsStatusMonitorEvent netStatusMonitor) {
        this.netStatusMonitor = netStatusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netStatusMonitor != null) {
            netStatusMonitor.onNetChange(NetworkUtils.isNetworkAvailable(context));
        }
    }
}
