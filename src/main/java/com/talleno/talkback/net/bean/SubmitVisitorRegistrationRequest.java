package com.talleno.talkback.net.bean;

/**
 * A visitor registration: who, for which unit and device, from when to when, with a photo
 * (Base64).
 */
public class SubmitVisitorRegistrationRequest {

    private String xid;
    private int unitId;
    private String visitorName;
    private long beginTime;
    private long endTime;
    private String visitorPhoto;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setVisitorPhoto(String visitorPhoto) {
        this.visitorPhoto = visitorPhoto;
    }

    @Override
    public String toString() {
        return "SubmitVisitorRegistrationRequest{xid=" + xid + ", unitId=" + unitId + ", visitorName=" + visitorName
                + ", beginTime=" + beginTime + ", endTime=" + endTime + "}";
    }
}
