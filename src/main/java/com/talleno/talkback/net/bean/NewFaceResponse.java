package com.talleno.talkback.net.bean;

/**
 * The face service's answer to an enrolment.
 */
public class NewFaceResponse {

    private int code;
    private String message;
    private String faceId;
}
