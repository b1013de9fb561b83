/*
 * A generic wrapper for an API reply with read-only accessors. It has no setters or constructor,
 * so its fields stay 0 or null unless a deserializer fills them.
 */
package com.evlenor.framework.http.base;

import java.io.Serializable;

/**
 * 接口返回的统一外层：statusCode 为 200 时成功，message 为提示，data 为数据
 */
public class BaseResponse<T> implements Serializable {

    private int statusCode;
    private String message;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
