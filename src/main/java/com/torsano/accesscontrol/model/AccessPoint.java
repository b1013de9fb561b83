package com.torsano.accesscontrol.model;

/**
 * The Wi-Fi side of a door: the access point the door runs, its passphrase, and the door's
 * address on that network (the gateway the phone is given with its static address).
 */
public class AccessPoint {

    /** The door's own address on its access point network, where it also serves DNS (.200). */
    public static final String DOOR_GATEWAY = "192.168.1.1";

    private final String ssid;
    private final String password;
    private final String gatewayIp;

    public AccessPoint(String ssid, String password, String gatewayIp) {
        this.ssid = ssid;
        this.password = password;
        this.gatewayIp = gatewayIp;
    }

    public static AccessPoint of(com.torsano.accesscontrol.config.AccessPoint point) {
        return new AccessPoint(point.getWssid(), point.getWpassword(), DOOR_GATEWAY);
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }
}
