package com.talleno.talkback.net.bean;

/**
 * A unit's intercom configuration: the SIP server and its transport ("0" = TCP).
 */
public class ConfigInfo {

    private String voipServerIp;
    private String voipServerPort;
    private String protocol;

    public String getVoipServerIp() {
        return voipServerIp;
    }

    public String getVoipServerPort() {
        return voipServerPort;
    }

    public String getProtocol() {
        return protocol;
    }
}
