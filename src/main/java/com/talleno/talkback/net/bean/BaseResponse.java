package com.talleno.talkback.net.bean;

/**
 * The intercom server's envelope: code "200" on success, desc the server's message, data the
 * payload.
 */
public class BaseResponse<T> {

    private String code;
    private String desc;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
