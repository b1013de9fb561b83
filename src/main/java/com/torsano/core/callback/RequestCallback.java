package com.torsano.core.callback;

/**
 * Receives the result of a request to the access-control service, on the main thread.
 */
public interface RequestCallback<T> {
    void onResult(Result<T> result);
}
