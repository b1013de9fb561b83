package com.torsano.accesscontrol.config;

import java.util.HashMap;
import java.util.List;

/**
 * One door the user may open. The primary level is the Bluetooth RSSI threshold and the secondary
 * level the Wi-Fi one; -99 means no distance limit. Power items override them per plug.
 */
public class AccessPoint {
    protected String token;
    protected HashMap extras;
    protected String uid;
    protected List<PowerItem> powerItems;
    protected int bluetoothPower;
    protected String bname;
    protected String wssid;
    protected String wpassword;
    protected int wport;
    protected int wifiPower;
    protected int hwVersion;

    public AccessPoint setBname(String bname) {
        this.bname = bname;
        return this;
    }

    public int getPrimaryLevel() {
        return bluetoothPower;
    }

    public int getSecondaryLevel() {
        return wifiPower;
    }

    public List<PowerItem> getPowerItems() {
        return powerItems;
    }

    public String getToken() {
        return token;
    }

    public HashMap getExtras() {
        return extras;
    }

    public String getUid() {
        return uid;
    }

    public String getBname() {
        return bname;
    }

    public String getWssid() {
        return wssid;
    }

    public String getWpassword() {
        return wpassword;
    }

    public int getWport() {
        return wport;
    }

    public int getHwVersion() {
        return hwVersion;
    }
}
