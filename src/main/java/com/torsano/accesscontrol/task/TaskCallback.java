package com.torsano.accesscontrol.task;

/**
 * Told once when a BaseTask stops.
 */
public interface TaskCallback {
    void onFinish();
}
