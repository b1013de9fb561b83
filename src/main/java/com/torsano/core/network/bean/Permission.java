/*
 * Holds one door's data as Gson fills it from the service's permissions array and as CacheManager
 * stores and reloads it; the field names must match the JSON keys, since Gson maps them by name.
 */
package com.torsano.core.network.bean;

import java.util.List;

/**
 * One door the user may open, as the service sends it: the door's Bluetooth name (its device
 * number), the token the door checks, its Wi-Fi access point, the hardware version and the signal
 * thresholds (0 = not set).
 */
public class Permission {
    private String token;
    private String uid;
    private String bname;
    private String wssid;
    private String wpassword;
    /**
     * Numbers the JSON leaves out stay 0, which is also how the thresholds below say they are not
     * set.
     */
    private int wport;
    private String hwver;
    private int bluetoothPower;
    private int wifiPower;
    /**
     * Null when the service sends no per-machine thresholds.
     */
    private List<DcPower> dcPower;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getWssid() {
        return wssid;
    }

    public void setWssid(String wssid) {
        this.wssid = wssid;
    }

    public String getWpassword() {
        return wpassword;
    }

    public void setWpassword(String wpassword) {
        this.wpassword = wpassword;
    }

    public int getWport() {
        return wport;
    }

    public void setWport(int wport) {
        this.wport = wport;
    }

    public String getHwver() {
        // Never returns null: an absent version reads as the empty string, so callers can compare
        // it without a null check.
        return hwver == null ? "" : hwver;
    }

    public void setHwver(String hwver) {
        this.hwver = hwver;
    }

    public int getBluetoothPower() {
        return bluetoothPower;
    }

    public void setBluetoothPower(int bluetoothPower) {
        this.bluetoothPower = bluetoothPower;
    }

    public int getWifiPower() {
        return wifiPower;
    }

    public void setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
    }

    public List<DcPower> getDcPower() {
        return dcPower;
    }

    public void setDcPower(List<DcPower> dcPower) {
        this.dcPower = dcPower;
    }
}
