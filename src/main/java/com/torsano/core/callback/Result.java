package com.torsano.core.callback;

/**
 * Outcome of a request to the access-control service: success flag, the service's status code,
 * its message and the data.
 */
public class Result<T> {
    private final boolean success;
    private final int code;
    private final String message;
    private final T data;

    public Result(boolean success, int code, String message, T data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
