/*
 * Plain mutable holder whose fields start at false, 0 and null until a setter assigns them; none
 * of the getters derives one field from another.
 */
package com.torrezo.talkback.module;

/**
 * Outcome of an intercom server request: success, code, data, message and the failure's cause.
 */
public class NetworkResult<T> {

    private boolean success;
    private int code;
    private T data;
    private String message;
    /**
     * Stays null unless setThrowable is called, so a failed result may carry only a code and
     * message.
     */
    private Throwable throwable;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
