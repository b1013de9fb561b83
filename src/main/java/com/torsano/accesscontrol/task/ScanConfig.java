/*
 * Holds a task's scan settings and the recent BLE and Wi-Fi scan sightings. The record lists and
 * lastScanTime are static, so every ScanConfig instance shares one history. Each add appends a
 * record and drops the oldest once a list passes maxRecords. Readers get the lists through
 * RecordFilter.filterLatest. markScanTime and isScanTimedOut track whether the last scan began
 * more than a minute ago.
 */
package com.torsano.accesscontrol.task;

import android.bluetooth.BluetoothDevice;

import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.wifi.RecordFilter;

import java.util.LinkedList;
import java.util.List;

public class ScanConfig {
    /**
     * Static, with the oldest record at the head and the newest at the tail.
     */
    public static LinkedList<ScanConfig.WifiScanRecord> wifiRecords = new LinkedList<>();
    public static LinkedList<ScanConfig.BleScanRecord> bleRecords = new LinkedList<>();
    /**
     * 0 until markScanTime is called, so isScanTimedOut is true before any scan.
     */
    public static long lastScanTime = 0L;
    /**
     * This is the limit the add methods keep each record list to.
     */
    public final int maxRecords = 40;
    public Packet packet;
    public boolean enabled;
    public int selectedRssi;

    public ScanConfig() {
    }

    public ScanConfig setSelectedRssi(int selectedRssi) {
        this.selectedRssi = selectedRssi;
        return this;
    }

    public ScanConfig setPacket(Packet packet) {
        this.packet = packet;
        return this;
    }

    public ScanConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Packet getPacket() {
        return this.packet;
    }

    /**
     * Returns what RecordFilter.filterLatest makes of the shared BLE list.
     */
    public synchronized List<ScanConfig.BleScanRecord> getBleResults(TaskHost host) {
        return RecordFilter.filterLatest(bleRecords);
    }

    /**
     * Trims by one after adding: the 41st record pushes out the head, leaving 40.
     */
    public synchronized void addBleResult(BluetoothDevice device, byte[] rawData, int rssi, Packet packet) {
        bleRecords.add(new ScanConfig.BleScanRecord(device, rawData, rssi, packet));
        if (bleRecords.size() > maxRecords) {
            bleRecords.remove(0);
        }

    }

    /**
     * Same trim rule as the BLE list, applied to the Wi-Fi history.
     */
    public void addWifiRecord(String ssid, int rssi, Packet packet) {
        wifiRecords.add(new ScanConfig.WifiScanRecord(ssid, rssi, packet));
        if (wifiRecords.size() > maxRecords) {
            wifiRecords.remove(0);
        }

    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getSelectedRssi() {
        return this.selectedRssi;
    }

    public List<ScanConfig.WifiScanRecord> getWifiRecords() {
        return RecordFilter.filterLatest(wifiRecords);
    }

    public void markScanTime() {
        lastScanTime = System.currentTimeMillis();
    }

    public boolean isScanTimedOut() {
        // Strictly greater than: 60000 ms since the last scan is still in time, while 60001 ms has
        // timed out.
        return System.currentTimeMillis() - lastScanTime > 60000L;
    }

    /**
     * The SSID serves as both address and name when records are filtered.
     */
    public static class WifiScanRecord implements RecordFilter.FilterableRecord {
        public int rssi;
        public long timestamp;
        public String name;
        public Packet packet;

        public WifiScanRecord(String name, int rssi, Packet packet) {
            this.name = name;
            this.rssi = rssi;
            // Stamped when the record is built, which is what getTime reports.
            this.timestamp = System.currentTimeMillis();
            this.packet = packet;
        }

        @Override
        public String getAddress() {
            return this.name;
        }

        @Override
        public int getRssi() {
            return this.rssi;
        }

        @Override
        public long getTime() {
            return this.timestamp;
        }

        @Override
        public String getName() {
            return this.name;
        }

        public Packet getPacket() {
            return this.packet;
        }
    }

    /**
     * Address and name come from the BluetoothDevice, so the device must be non-null.
     */
    public static class BleScanRecord implements RecordFilter.FilterableRecord {
        public int rssi;
        public long timestamp;
        public BluetoothDevice device;
        public byte[] rawData;
        public Packet packet;

        public BleScanRecord(BluetoothDevice device, byte[] rawData, int rssi, Packet packet) {
            this.rawData = rawData;
            this.device = device;
            this.rssi = rssi;
            this.timestamp = System.currentTimeMillis();
            this.packet = packet;
        }

        @Override
        public String getAddress() {
            return this.device.getAddress();
        }

        @Override
        public int getRssi() {
            return this.rssi;
        }

        @Override
        public long getTime() {
            return this.timestamp;
        }

        @Override
        public String getName() {
            return this.device.getName();
        }

        public Packet getPacket() {
            return this.packet;
        }

        @Override
        public String toString() {
            // One line per record, ending in a newline, so records can be joined into a list.
            return this.device.getAddress() + "  time:" + this.timestamp + "  rssi:" + this.rssi + "\n";
        }
    }
}
