package com.torsano.accesscontrol.config;

import com.torsano.accesscontrol.callback.AccessCallback;

/**
 * Settings of one open-door run: how the phone reaches the door (type / mode 1 = Wi-Fi, 2 =
 * Bluetooth LE), the scan windows and time budgets in milliseconds, and the callback. Open type 1
 * ("far") may switch the radio on and scans longer; 4 ("near") never switches it on. Stage 1 is
 * the only protocol stage; in state 4 only SUCCESS is reported.
 */
public abstract class AccessConfig {

    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BLE = 2;
    public static final int OPEN_TYPE_FAR = 1;
    public static final int OPEN_TYPE_NEAR = 4;

    protected int type = TYPE_BLE;
    protected String[] serviceUuids;
    protected int stage = 1;
    protected int state = 1;
    protected int openType = OPEN_TYPE_FAR;
    protected int scanTimeout = 3000;
    protected int nearScanTimeout = 2000;
    protected int farScanTimeout = 5000;
    /** Elapsed run time after which connect and transport stop retrying. */
    protected int maxRetryTime = 15000;
    /** Elapsed run time after which the Wi-Fi scan stops. */
    protected int maxScanTime = 10000;
    protected AccessCallback callback;

    /** The door whose device number is deviceNo, or null when the user may not open it. */
    public abstract AccessPoint getAccessPoint(String deviceNo);

    public int getType() {
        return type;
    }

    /** Which signal level applies: 2 the Bluetooth (primary) level, 1 the Wi-Fi (secondary) one. */
    public int getMode() {
        return type;
    }

    public String[] getServiceUuids() {
        return serviceUuids;
    }

    public int getStage() {
        return stage;
    }

    public int getState() {
        return state;
    }

    public int getOpenType() {
        return openType;
    }

    public int getScanTimeout() {
        return scanTimeout;
    }

    public int getNearScanTimeout() {
        return nearScanTimeout;
    }

    public int getFarScanTimeout() {
        return farScanTimeout;
    }

    public int getMaxRetryTime() {
        return maxRetryTime;
    }

    public int getMaxScanTime() {
        return maxScanTime;
    }

    public AccessCallback getCallback() {
        return callback;
    }
}
