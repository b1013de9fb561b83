package com.torsano.accesscontrol.scan;

import android.net.wifi.ScanResult;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.wifi.WifiHelper;

import java.util.List;

/**
 * Wi-Fi scan for the doors of a request: every access point whose SSID is the Wi-Fi of a listed
 * door is recorded in the scan config (SSID as address, the door's number as packet text), for
 * WifiRetryScanner to judge. Scans every 500 ms for up to 10 s; reports message 1 to its host when
 * doors were seen, else 2.
 */
public class LegacyScanTask extends WifiScanner {

    /** Tag of Wi-Fi door packets: the door is known by its SSID, not by an advertised number. */
    private static final byte WIFI_TAG = 0x43;

    public AccessConfig request;
    public boolean found = false;

    public LegacyScanTask(AccessConfig request) {
        super(10000, 500);
        this.request = request;
    }

    @Override
    public boolean onScanResults(List<ScanResult> list) {
        boolean seen = false;
        for (ScanResult result : list) {
            String ssid = WifiHelper.stripQuotes(result.SSID);
            AccessPoint point = ((DoorRequest) request).getAccessPointBySsid(ssid);
            if (point == null) {
                continue;
            }
            Packet packet = new Packet(ssid, -1, -1, point.getBname());
            packet.setByteTag(WIFI_TAG);
            getScanConfig().addWifiRecord(ssid, result.level, packet);
            seen = true;
        }
        found |= seen;
        return seen;
    }

    @Override
    public void onScanEnd() {
        getContext().sendMessage(found ? 1 : 2);
    }

    @Override
    public void startScan() {
        found = false;
        super.startScan();
    }
}
