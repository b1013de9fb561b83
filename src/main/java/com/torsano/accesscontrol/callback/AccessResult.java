package com.torsano.accesscontrol.callback;

/**
 * A notice plus the door it concerns ("deviceNo_plugId"), when one was chosen.
 */
public class AccessResult {
    private final Notice notice;
    private String deviceNo;

    public AccessResult(Notice notice) {
        this.notice = notice;
    }

    public Notice getNotice() {
        return notice;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public AccessResult setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }
}
