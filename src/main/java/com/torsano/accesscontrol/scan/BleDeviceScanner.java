/*
 * Scans for access devices with a fixed 10-second timeout and passes each advertisement to the
 * host's recognizer. Recognized ones are stored in the scan config, and 300 ms after the first hit
 * it stops scanning and sends message 1 to the host. Disabled, overtime and error states all send
 * message 2; only the error state also notifies BLE_ERROR.
 */
package com.torsano.accesscontrol.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.protocol.frame.Packet;

import app.log.LogHelper;

@TargetApi(18)
public class BleDeviceScanner extends BaseBleScanner {
   public AccessConfig request;
    /**
     * Ensures only one delayed stop per startScan, however many devices are recognized in the 300
     * ms window; cleared again by startScan.
     */
    public boolean restartPending = false;

    public BleDeviceScanner(AccessConfig request) {
        super(request.getServiceUuids(),10000);
        this.request = request;
    }

    @Override
    public void onStateChanged(byte bleState) {
        switch (bleState){

            case STATE_DISABLED:
            case STATE_OVERTIME:
                getContext().sendMessage(2);
                break;
            case STATE_ERROR:
                getContext().sendMessage(2);
                getContext().notifyResult(Notice.BLE_ERROR);
                break;
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, byte[] scanRecord, int rssi) {
        getContext().log( LogHelper.createLogBuilder("found device ")
                .append(device.getName())
                .append(" rssi ")
                .append(rssi)
                .toString());
        Packet packet = getRecognizer().recognize(device, scanRecord);
        if (packet != null) {
            getScanConfig().addBleResult(device, scanRecord, rssi, packet);
            // Records keep being collected until the delayed stop runs.
            executeHighVersionScan();
        }
    }

    /**
     * Private to this class and separate from the base class's private method of the same name; it
     * only schedules the delayed stop on the host's handler.
     */
    private void executeHighVersionScan() {
        if (restartPending) {
            return;
        }
        restartPending = true;
        getContext().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
                getContext().log("found device restart ");
                getContext().sendMessage(1);
            }
        }, 300);

    }

    @Override
    public void startScan() {
        restartPending = false;
        super.startScan();
    }
}
