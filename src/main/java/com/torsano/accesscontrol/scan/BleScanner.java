/*
 * Decides whether to open from the BLE records that the scan config collects, polling them every
 * 100 ms for the open type's timeout. After the first results appear it takes the newest record
 * and checks the recognizer's permission and the distance-limit flag. It then feeds up to six rssi
 * samples to SignalModel against a per-device threshold. A match stores the rssi and packet in the
 * scan config and sends message 1; otherwise it ends with an unauthorized, too-far or timeout
 * notice. destroy stops the loops through the running flag.
 */
package com.torsano.accesscontrol.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.protocol.frame.DeviceRules;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.BleConnector;
import com.torsano.accesscontrol.wifi.SignalModel;
import com.torsano.accesscontrol.wifi.ThresholdLookup;

import java.util.List;

import app.log.LogHelper;

public class BleScanner extends ScanTask<ScanConfig.BleScanRecord> {
    /**
     * Volatile because destroy runs on a different thread from the blocking loops in startScan.
     */
    public volatile boolean running = true;
    /**
     * In near mode a match sends no TRIGGER notice, and a timeout asks the user to come closer.
     */
    public boolean nearMode;

    public BleScanner(AccessConfig request, boolean nearMode) {
        super(request);
        this.nearMode = nearMode;
    }


    @Override
    public void startScan() {
        int timeout = request.getScanTimeout();
        TaskHost host= getContext();
        if(request.getOpenType() == AccessConfig.OPEN_TYPE_NEAR){
            timeout = request.getNearScanTimeout();
        }else if(request.getOpenType() == AccessConfig.OPEN_TYPE_FAR){
            timeout = request.getFarScanTimeout();
        }
        // Polling rounds of 100 ms: a 5000 ms timeout gives 50 rounds, shared by both loops below.
        int run = (int) (timeout / 100l);
        boolean bleEnable = ensureBluetoothEnabled();
        if(!bleEnable){
            host.sendMessage(2);
            host.notifyResult(Notice.NO_OPEN_DEVICE);
            return;
        }
        List<ScanConfig.BleScanRecord> records;
        DeviceRules recognizer = getRecognizer();
        // wait for the first results; the round that found them is not used up
        while (running && run-- > 0) {
            if (!collectScanResults().isEmpty()) {
                // Undoes the post-decrement of this round: with 50 rounds and results on the third
                // check, 48 remain for matching.
                run++;
                SystemClock.sleep(300);
                break;
            }
            SystemClock.sleep(100);
        }
        Packet packet = null;
        boolean denied = false;
        boolean unmatched = false;
        // Sentinel below any real rssi; keeps the strongest rssi of permitted records for the
        // too-far check.
        int selectedRssi =  - 1000;
        while (running && run-- > 0) {
            records = collectScanResults();
            if (records == null || records.isEmpty()) {
                SystemClock.sleep(100);
                continue;
            }
            ScanConfig.BleScanRecord item = records.get(0);
            packet = item.getPacket();
            if (packet != null) {
                // A denied packet sets denied, which takes precedence over unmatched at the end
                // even if later records were in range.
                if (!recognizer.hasPermission(packet.getText(), packet.getType())) {
                    host.log("hasPermission no");
                    SystemClock.sleep(100);
                    denied = true;
                    continue;
                }
                // Devices without a distance limit open at once, without the signal check.
                if(!ThresholdLookup.isAccessible(request,packet.getText())){
                    host.log("no distanceLimit");
                    finishWithDevice(records,item.getPacket());
                    return;
                }
                int rssi = item.getRssi();
                if( rssi > selectedRssi){
                    selectedRssi = rssi;
                }
                int minRssi =  ThresholdLookup.resolveLevel(request,packet);
                host.log("threshold:"+minRssi);
                SignalModel model = new SignalModel(2,minRssi);
                if (!records.isEmpty()) {
                    // Arrays run oldest to newest, since index 0 of records is the newest sample
                    // (the padding in collectScanResults appends older times).
                    double[] rssis = new double[records.size()];
                    long[] finishTimeOfScans = new long[records.size()];
                    StringBuffer buffer = new StringBuffer("scanResult ");
                    for (int i = 0; i < records.size(); i++) {
                        ScanConfig.BleScanRecord record = records.get(records.size() - 1 - i);
                        rssis[i] = record.getRssi();
                        finishTimeOfScans[i] = record.getTime();
                        buffer.append("\n " + i + ":" + rssis[i]+" time "+formatTime(record.getTime()));
                    }
                    boolean isOk = model.isOpen(finishTimeOfScans, rssis);
                    buffer.append(" \n isOk " + isOk);
                    host.log(buffer.toString());
                    if(isOk){
                        host.log("hasPermission yes");
                        finishWithDevice(records,packet);
                        return;
                    }
                }
                // Threshold missed this round; polling continues until the rounds run out.
                unmatched = true;
            }
            SystemClock.sleep(100);
        }
        // Destroyed: ends silently with no notice or message.
        if (!running) {
            return;
        }
        if(denied){
            host.notifyResult(Notice.LOSE_UNAUTHORIZED);
            host.sendMessage(2);
            return;
        }else if(unmatched){
            getScanConfig().setSelectedRssi(selectedRssi);
            getScanConfig().setPacket(packet);
            // Example: a best rssi of -85 is reported as too far and ends with message 2; -95 only
            // reports progress and falls through to the timeout notice.
            if(selectedRssi >= -90){
                host.notifyResult(Notice.BE_TOO_FAR_AWAY);
                host.onProgress(4);
                getContext().sendMessage(2);
                return;
            }else {
                host.onProgress(4);
            }
        }
        // Passes true only when no record reached the signal check.
        notifyTimeout(!unmatched);
    }

    @Override
    public void notifyTimeout(boolean isOverTime) {
        if (nearMode) {
            getContext().notifyResult(Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR);
            getContext().sendMessage(2);
        } else {
            super.notifyTimeout(isOverTime);
        }
    }

    /**
     * Stores the newest record's rssi with the given packet; message 1 is sent in both modes.
     */
    public void finishWithDevice(List<ScanConfig.BleScanRecord> records, Packet identity) {
        ScanConfig.BleScanRecord record = records.get(0);
        getScanConfig().setSelectedRssi(record.getRssi());
        getScanConfig().setPacket(identity);
        if (!nearMode) {
            getContext().notifyResult(Notice.TRIGGER);
        }
        getContext().sendMessage(1);
    }

    /**
     * Picks the strongest record within 500 ms of the newest one, then pads the list to six
     * entries with zero-rssi copies of it spaced 500 ms back. Example: two records at time T gain
     * four pads at T-500 down to T-2000; six or more records get no padding. The picked record is
     * left in place in the list.
     */
    public List<ScanConfig.BleScanRecord> collectScanResults() {
        List<ScanConfig.BleScanRecord> records = getScanConfig().getBleResults(getContext());
        if (!records.isEmpty()) {
            long timestamp = records.get(0).getTime();
            ScanConfig.BleScanRecord record = records.get(0);
            // strongest record within 500 ms of the newest one
            for (int i = 1; i < records.size(); i++) {
                ScanConfig.BleScanRecord item = records.get(i);
                if (timestamp - item.getTime() < 500 && record.getRssi() < item.getRssi()) {
                    record = item;
                }
            }
            BluetoothDevice device = record.device;
            byte[] rawData = record.rawData;
            Packet identity = record.getPacket();
            int missCount = 6 - records.size();

            Log.i("haha", LogHelper.createLogBuilder("selectResult ")
                    .append(record.getName())
                    .append("  ")
                    .append(device.getAddress())
                    .append("  ")
                    .append(record.getRssi())
                    .toString());
            // pad up to six samples with zero-rssi records, 500 ms apart
            for (int i = 0; i < missCount; i++) {
                timestamp -= 500;
                ScanConfig.BleScanRecord empty = new ScanConfig.BleScanRecord(device, rawData, 0, identity);
                empty.timestamp = (timestamp);
                records.add(empty);
            }
        }
        return records;
    }

    @Override
    public void destroy(){
        running = false;
        Log.i("dev", "------------->结束");
    }

    public boolean ensureBluetoothEnabled() {
        BluetoothAdapter adaptr = BleConnector.getInstance(getContext().getContext()).getAdapter();
        boolean enabled = adaptr.isEnabled();
        getContext().log("executeScan ");
        // Near mode never turns Bluetooth on and just reports the current state.
        if(!enabled && request.getOpenType() != AccessConfig.OPEN_TYPE_NEAR){
            boolean result = adaptr.enable();
            if (!result) {
                // When enable() is refused, the system enable prompt is started instead; NEW_TASK
                // allows starting it from a non-Activity context.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getContext().startActivity(intent);
                return false;
            }
            // Gives the adapter two seconds to come up before its state is read again.
            SystemClock.sleep(2000);
        }
        return adaptr.isEnabled();
    }
}
