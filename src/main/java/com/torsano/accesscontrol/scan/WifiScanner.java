/*
 * Repeats Wi-Fi scans for a task host and hands each non-empty result list to the subclass,
 * stopping when onScanResults returns true. startScan needs attach first, which also fetches the
 * Wi-Fi helper; with Wi-Fi off it goes straight to onScanEnd. The loop also ends on the host's
 * elapsed-time limit, the round limit, a false shouldRetry, the finished flag or Wi-Fi turning
 * off. It then calls onScanEnd, except after destroy.
 */
package com.torsano.accesscontrol.scan;

import android.net.wifi.ScanResult;
import android.os.SystemClock;

import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.task.AuthScanTask;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.WifiHelper;

import java.util.List;

public abstract class WifiScanner implements AuthScanTask {

    public TaskHost mTaskEngine;

    /**
     * Not set here; once it is true, the loop breaks on the next round.
     */
    public boolean finished = false;
    public WifiHelper wifiHelper;
    public int totalTimeout;
    public final int intervalMillis;
    /**
     * Set by destroy; the loop then returns without calling onScanEnd.
     */
    public boolean cancelled = false;

    public WifiScanner(int totalTimeout, int intervalMillis) {
        super();
        this.totalTimeout = totalTimeout;
        this.intervalMillis = intervalMillis;
    }

    /**
     * Returns true to end the loop.
     */
    public abstract boolean onScanResults(List<ScanResult> list);

    public abstract void onScanEnd();

    public TaskHost getContext() {
        return mTaskEngine;
    }

    public DeviceRecognizer getRecognizer() {
        return mTaskEngine.getResultListener();
    }

    public ScanConfig getScanConfig() {
        return mTaskEngine.getScanConfig();
    }

    @Override
    public void attach(TaskHost context) {
        this.mTaskEngine = context;
        wifiHelper = WifiHelper.getInstance(mTaskEngine.getContext());
    }

    @Override
    public boolean checkTimeout() {
        return false;
    }

    @Override
    public void onTimeout() {

    }

    public WifiHelper getWifiHelper() {
        return wifiHelper;
    }

    @Override
    public  void startScan() {
        boolean wifiEnable = wifiHelper.isWifiEnabled();
        if(wifiEnable){
            mTaskEngine.log("wifiEnable true");
            scanLoop();
        }else {
            mTaskEngine.log("wifiEnable false");
            onScanEnd();
        }
    }

    @Override
    public void destroy() {
        cancelled = true;
    }

    private void scanLoop (){
        // a negative total timeout means retry without a count limit
        int run = (totalTimeout >= 0 ? totalTimeout / intervalMillis : -1);
        mTaskEngine.log("startScan");
        while (run < 0 || run-- > 0) {
            // The host's overall scan-time cap is checked before each round, so it can end the
            // loop even with rounds left.
            if (mTaskEngine.getElapsedTime() >= mTaskEngine.getDevice().getMaxScanTime()) {
                break;
            }
            if (cancelled) {
                return;
            }
            if (!shouldRetry() || finished) {
                break;
            }
            boolean wifiEnable = wifiHelper.isWifiEnabled();
            if(!wifiEnable){
                break;
            }
            mTaskEngine.log("Scan retry "+run);
            // The returned flag is only logged; results are read either way.
            boolean scanning = wifiHelper.scan();
            mTaskEngine.log("Wifi scanProgress "+scanning);
            List<ScanResult> results = wifiHelper.getScanResults();
            if (results != null && !results.isEmpty() && onScanResults(results)) {
                break;
            }
            SystemClock.sleep(intervalMillis);
        }
        getContext().log("onScanCompletely 1");
        onScanEnd();
    }

    /**
     * Subclasses override it to end the loop early; the base always continues.
     */
    public boolean shouldRetry() {
        return true;
    }
}
