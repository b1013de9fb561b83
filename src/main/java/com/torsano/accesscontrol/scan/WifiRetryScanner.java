/*
 * Decides whether to open from the Wi-Fi records kept in the scan config, turning Wi-Fi on first
 * unless the request is near mode. A single budget of 30 rounds covers waiting for the first
 * records and matching them. The newest record's rssi is compared with the recognizer's minimum,
 * capped at -60. A match stores the rssi and packet and sends message 1. Running out of rounds
 * ends with the timeout notice, adding a come-closer notice in near mode.
 */
package com.torsano.accesscontrol.scan;

import android.os.SystemClock;
import android.util.Log;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.wifi.WifiHelper;

import java.util.List;

public class WifiRetryScanner extends ScanTask<ScanConfig.WifiScanRecord> {


    public boolean nearMode;

    public WifiRetryScanner(AccessConfig request, boolean nearMode) {
        super(request);
        this.nearMode = nearMode;
    }

    @Override
    public void notifyTimeout(boolean isOverTime) {
        // Near mode adds its notice, and the base message 2 and OPERATE_OVERTIME still follow.
        if (nearMode) {
            getContext().log("Wifi  In retryScan failed");
            getContext().notifyResult(Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR);
        }
        super.notifyTimeout(isOverTime);
    }

    @Override
    public void startScan() {
        boolean enable = ensureWifiEnabled();
        if(!enable){
            getContext().sendMessage(2);
            return;
        }
        ScanConfig scanConfig = getScanConfig();
        // Shared by both loops with no refund: if records appear on the fifth check, 25 rounds
        // remain.
        int count = 30;
        while (count-- > 0) {
            List<ScanConfig.WifiScanRecord> records = collectScanResults();
            if (records.isEmpty()) {
                SystemClock.sleep(100);
            } else {
                SystemClock.sleep(150);
                break;
            }
        }
        boolean unmatched = false;
        int selectedRssi = 0;
        Packet packet = null;
        while (count-- > 0) {
            List<ScanConfig.WifiScanRecord> records = collectScanResults();
            if (records.size() > 0) {
                ScanConfig.WifiScanRecord record = records.get(0);
                selectedRssi = record.getRssi();
                packet = record.getPacket();
                int minRssi = getRecognizer().getMinRssi(packet.getText(),packet.getType());
                getContext().log("selected rssi " + selectedRssi+"  minRssi "+minRssi);
                // Caps the threshold: a recognizer minimum of -50 becomes -60, so -55 passes;
                // minimums of -60 or lower are kept.
                if(minRssi > -60){
                    minRssi = -60;
                }
                if (selectedRssi >= minRssi) {
                    scanConfig.setSelectedRssi(selectedRssi);
                    scanConfig.setPacket(record.packet);
                    finishWithDevice(records);
                    return;
                }
                // Below the threshold; the last such rssi and packet are stored if the rounds run
                // out.
                unmatched = true;
            }
            SystemClock.sleep(100);
        }
        if(unmatched){
            scanConfig.setSelectedRssi(selectedRssi);
            scanConfig.setPacket(packet);
            getContext().onProgress(4);
        }
        notifyTimeout(!unmatched);
    }

    /**
     * Sends message 1 before storing the packet; callers set the selected rssi themselves.
     */
    public void finishWithDevice(List<ScanConfig.WifiScanRecord> records) {
        ScanConfig.WifiScanRecord item = records.get(0);
        getContext().sendMessage(1);
        getScanConfig().setPacket(item.packet);
        if (!nearMode) {
            getContext().notifyResult(Notice.TRIGGER);
        }
    }

    public List<ScanConfig.WifiScanRecord> collectScanResults() {
        return getScanConfig().getWifiRecords();
    }

    public  boolean ensureWifiEnabled() {
        WifiHelper wifiHelper = WifiHelper.getInstance(getContext().getContext());
        boolean wifiEnabled = wifiHelper.isWifiEnabled();
        if (wifiEnabled) {
            getScanConfig().setEnabled(true);
            getContext().log("wifiEnable true");
            return wifiEnabled;
        }
        // Near mode never switches Wi-Fi on and reports it as off.
        if (request.getOpenType() == AccessConfig.OPEN_TYPE_NEAR) {
            return wifiEnabled;
        }
        getContext().log("wifiEnable false");
        wifiHelper.getWifiManager().setWifiEnabled(true);
        // Writes false to the scan config's enabled flag when Wi-Fi had to be switched on; the
        // branch above writes true.
        getScanConfig().setEnabled(false);
        int count = 30;
        try {
            // wait up to 30 rounds of 100 ms for wifi to come up
            while (true) {
                // Counts down before sleeping, so the wait ends after at most 30 sleeps of 100 ms,
                // or sooner once Wi-Fi reports enabled.
                count--;
                SystemClock.sleep(100);
                wifiEnabled = wifiHelper.isWifiEnabled();
                if (wifiEnabled || count <= 0) {
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("AccessControl", "WaitForWifiEnableThread Exception");
        }
        return  wifiEnabled;
    }
}
