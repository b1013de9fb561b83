/*
 * Collects the fields of a DoorRequest through chained setters and passes them to its
 * package-private constructor in build. Unset fields pass on as null, except connectType, which
 * defaults to TYPE_BLE. Each build call makes a new request that shares the same list and array.
 */
package com.torsano.accesscontrol.config;

import java.util.List;

public class DoorRequestBuilder {
    private String sessionKey;
    private String did;
    private String xid;
    private int connectType = AccessConfig.TYPE_BLE;
    private String[] serviceUuids;
    private List<AccessPoint> requests;

    public DoorRequestBuilder setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public DoorRequestBuilder setDid(String did) {
        this.did = did;
        return this;
    }

    public DoorRequestBuilder setXid(String xid) {
        this.xid = xid;
        return this;
    }

    public DoorRequestBuilder setConnectType(int connectType) {
        this.connectType = connectType;
        return this;
    }

    public DoorRequestBuilder setServiceUuids(String[] serviceUuids) {
        this.serviceUuids = serviceUuids;
        return this;
    }

    public DoorRequestBuilder setRequests(List<AccessPoint> requests) {
        this.requests = requests;
        return this;
    }

    public DoorRequest build() {
        return new DoorRequest(sessionKey, did, xid, connectType, serviceUuids, requests);
    }
}
