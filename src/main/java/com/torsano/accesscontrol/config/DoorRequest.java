/*
 * Instances come only from DoorRequestBuilder in this package, since the constructor is
 * package-private; the callback is the one field set afterwards. Both lookups walk the list in
 * order and return the first match, so a later point sharing a Bluetooth name or SSID is never
 * found. A null key, a null list or no match yields null.
 */
package com.torsano.accesscontrol.config;

import com.torsano.accesscontrol.callback.AccessCallback;

import java.util.List;

/**
 * An open-door request for the current user: their did and community xid, and one AccessPoint
 * per door they may open, found by the door's device number (its Bluetooth name) or its Wi-Fi
 * SSID.
 */
public class DoorRequest extends AccessConfig {

    private String sessionKey;
    private String did;
    private String xid;
    private List<AccessPoint> requests;

    /**
     * type holds the connect type, so AccessConfig's getType and getMode both report it; the list
     * is stored as the reference passed in.
     */
    DoorRequest(String sessionKey, String did, String xid, int connectType, String[] serviceUuids,
                List<AccessPoint> requests) {
        this.sessionKey = sessionKey;
        this.did = did;
        this.xid = xid;
        this.type = connectType;
        this.serviceUuids = serviceUuids;
        this.requests = requests;
    }

    public void setCallback(AccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public AccessPoint getAccessPoint(String deviceNo) {
        if (deviceNo == null || requests == null) {
            return null;
        }
        for (AccessPoint point : requests) {
            // equals is called on the argument, so a point whose Bluetooth name is null simply
            // never matches.
            if (deviceNo.equals(point.getBname())) {
                return point;
            }
        }
        return null;
    }

    public AccessPoint getAccessPointBySsid(String ssid) {
        if (ssid == null || requests == null) {
            return null;
        }
        for (AccessPoint point : requests) {
            if (ssid.equals(point.getWssid())) {
                return point;
            }
        }
        return null;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getDid() {
        return did;
    }

    public String getXid() {
        return xid;
    }

    public List<AccessPoint> getRequests() {
        return requests;
    }
}
