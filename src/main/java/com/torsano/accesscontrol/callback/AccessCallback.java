package com.torsano.accesscontrol.callback;

/**
 * Receives the notices of an open-door request, on the main thread.
 */
public interface AccessCallback {
    void onResult(AccessResult result);
}
