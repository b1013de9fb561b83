package com.talleno.talkback.net.bean;

/**
 * A face photo (Base64) to enrol for a person.
 */
public class NewAddFaceRequest {

    private String personId;
    private String image;
}
