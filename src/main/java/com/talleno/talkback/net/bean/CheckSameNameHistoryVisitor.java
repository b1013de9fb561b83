package com.talleno.talkback.net.bean;

/**
 * An earlier visitor registration with the same name.
 */
public class CheckSameNameHistoryVisitor {

    private String visitorName;
    private long beginTime;
    private long endTime;

    public String getVisitorName() {
        return visitorName;
    }
}
