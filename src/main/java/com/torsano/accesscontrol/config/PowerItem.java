package com.torsano.accesscontrol.config;

/**
 * Thresholds of one plug (machine) of a door controller: the primary level is the Bluetooth RSSI
 * threshold, the secondary the Wi-Fi one. The plug id is the machine number.
 */
public class PowerItem {
    private String machineNo;
    private int btPower;
    private int wifiPower;

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public void setBtPower(int btPower) {
        this.btPower = btPower;
    }

    public void setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
    }

    public String getMachineNo() {
        return machineNo;
    }

    /** The machine number as a number, or -1 when it is missing or not a number. */
    public int getPlugId() {
        try {
            return Integer.parseInt(machineNo.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getPrimaryLevel() {
        return btPower;
    }

    public int getSecondaryLevel() {
        return wifiPower;
    }
}
