/*
 * As a subclass of AccessPoint, the builder is itself the door that DoorRequest's list holds, so
 * there is no build step: callers chain the setters and pass the object on. Setters only assign
 * and check nothing, so a missing token or a port of 0 shows up only later, when WifiTransportTask
 * ends with EMPTY_CONFIG.
 */
package com.torsano.accesscontrol.config;

import java.util.HashMap;
import java.util.List;

/**
 * Builds an AccessPoint from a cached permission; each setter returns the point being built.
 */
public class PermissionItemBuilder extends AccessPoint {

    public PermissionItemBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public PermissionItemBuilder setExtras(HashMap extras) {
        this.extras = extras;
        return this;
    }

    public PermissionItemBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public PermissionItemBuilder setPowerItems(List<PowerItem> powerItems) {
        this.powerItems = powerItems;
        return this;
    }

    public PermissionItemBuilder setBluetoothPower(int bluetoothPower) {
        this.bluetoothPower = bluetoothPower;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so a chain that starts here keeps the builder's
     * other setters.
     */
    @Override
    public PermissionItemBuilder setBname(String bname) {
        this.bname = bname;
        return this;
    }

    public PermissionItemBuilder setWssid(String wssid) {
        this.wssid = wssid;
        return this;
    }

    public PermissionItemBuilder setWpassword(String wpassword) {
        this.wpassword = wpassword;
        return this;
    }

    public PermissionItemBuilder setWport(int wport) {
        this.wport = wport;
        return this;
    }

    public PermissionItemBuilder setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
        return this;
    }

    public PermissionItemBuilder setHwVersion(int hwVersion) {
        this.hwVersion = hwVersion;
        return this;
    }
}
