package com.torsano.accesscontrol.protocol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.nfc.FormatException;
import android.util.Log;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.protocol.frame.DeviceRules;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.OpenDoorTask;
import com.torsano.accesscontrol.wifi.NoticeSender;
import com.torsano.accesscontrol.wifi.PacketParser;
import com.torsano.accesscontrol.wifi.ThresholdLookup;

/**
 * The protocol side of one open-door run, shared by its scan and open threads: recognizes door
 * advertisements, says which doors the user may open and at what Wi-Fi signal, and hands the
 * run's notices to the request's callback, one final notice per run.
 */
public class DeviceRecognizer implements DeviceRules {

    /** Advertisement tags: 0x42 and 0x41 carry the device number, 0x43 does not. */
    private static final byte[] TAGS = {0x42, 0x41, 0x43};
    /** The threshold for a Wi-Fi door the request does not list. */
    private static final int DEFAULT_WIFI_LEVEL = -60;

    private final AccessConfig config;
    private OpenDoorTask task;
    private boolean finalNoticeSent = false;

    public DeviceRecognizer(AccessConfig config) {
        this.config = config;
    }

    public void attach(OpenDoorTask task) {
        this.task = task;
    }

    /**
     * Parses the third AD structure of a scan record. A device whose advertisement carries no
     * number (tag 0x43) is known by its Bluetooth name.
     */
    public Packet recognize(BluetoothDevice device, byte[] scanRecord) {
        for (byte tag : TAGS) {
            try {
                Packet packet = PacketParser.parsePacket(device, scanRecord, tag);
                if (packet == null) {
                    return null;
                }
                if (packet.getText() == null) {
                    packet.setText(device.getName());
                }
                return packet;
            } catch (FormatException e) {
                Log.d("AccessControl", "tag is not " + tag);
            }
        }
        return null;
    }

    @Override
    public boolean hasPermission(String text, int type) {
        return config.getAccessPoint(text) != null;
    }

    /** The Wi-Fi RSSI a door must reach: its secondary level, or -60 for an unlisted door. */
    public int getMinRssi(String text, int type) {
        AccessPoint point = config.getAccessPoint(text);
        if (point == null) {
            return DEFAULT_WIFI_LEVEL;
        }
        return ThresholdLookup.lookupSecondaryLevel(point, -1);
    }

    /**
     * Sees every message of the open thread. When the run stops (8) without having reported an
     * outcome, the caller is told to retry, so every request gets one answer.
     */
    public void onAction(final OpenDoorTask task, int action) {
        if (action == 8) {
            // Decided on the main thread, after an outcome that another thread is sending now.
            NoticeSender.handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(task.getContext(), Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR);
                }
            });
        }
    }

    /**
     * Sends a notice to the request's callback on the main thread, with the chosen door. TRIGGER
     * always passes; of the outcomes only the first of the run does.
     */
    public synchronized void dispatch(Context context, Notice notice) {
        if (notice != Notice.TRIGGER) {
            if (finalNoticeSent) {
                return;
            }
            finalNoticeSent = true;
        }
        Packet packet = task != null ? task.getScanConfig().getPacket() : null;
        NoticeSender.send(notice, packet, config);
    }
}
