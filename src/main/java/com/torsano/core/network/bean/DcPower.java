package com.torsano.core.network.bean;

/**
 * Signal thresholds of one machine (plug) behind a door controller, as the service sends them.
 * The field name andriodBtPower is the service's own spelling.
 */
public class DcPower {
    private String machineNo;
    private int andriodBtPower;
    private int androidWifiPower;

    public String getMachineNo() {
        return machineNo;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public int getAndriodBtPower() {
        return andriodBtPower;
    }

    public void setAndriodBtPower(int andriodBtPower) {
        this.andriodBtPower = andriodBtPower;
    }

    public int getAndroidWifiPower() {
        return androidWifiPower;
    }

    public void setAndroidWifiPower(int androidWifiPower) {
        this.androidWifiPower = androidWifiPower;
    }
}
