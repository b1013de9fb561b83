/*
 * A mutable event object that carries one request's progress over EventBus: the stage in what, a
 * result code and message, a request tag, and payloads of types T and E. All fields start at 0 or
 * null and are filled one by one through setters.
 */
package com.evlenor.framework.event;

/**
 * EventBus 事件基类
 * what: 1 开始请求, 2 请求成功, 3 请求失败；arg3 为成功的数据，arg4 为失败的信息
 */
public class BaseEvent<T, E> {

    private int what;
    private int code;
    private String message;
    private String requestTag;
    private T arg3;
    private E arg4;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setArg3(T arg3) {
        this.arg3 = arg3;
    }

    public void setArg4(E arg4) {
        this.arg4 = arg4;
    }

    /**
     * Reads the success payload; it returns whatever was last passed to setArg3.
     */
    public T getData() {
        return arg3;
    }
}
