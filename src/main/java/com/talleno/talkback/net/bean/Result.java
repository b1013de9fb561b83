package com.talleno.talkback.net.bean;

/**
 * Outcome of an intercom SDK request: status 1 is success, any other status a failure
 * (2 for a server refusal or a failed request, other codes for rejected arguments).
 */
public class Result<T> {

    private final int status;
    private final String message;
    private final T data;
    private final Throwable throwable;

    public Result(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.throwable = null;
    }

    public Result(Throwable throwable) {
        this.status = 2;
        this.message = throwable.getMessage();
        this.data = null;
        this.throwable = throwable;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getCode() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
