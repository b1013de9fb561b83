package com.talleno.talkback.net.bean;

/**
 * Asks whether a visitor of this name is already registered in the unit.
 */
public class CheckVisitorSameNameRequest {

    private int unitId;
    private String visitorName;
    private String xid;

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }
}
