/*
 * A Runnable queued on a BaseTask that carries an optional payload for its run method.
 */
package com.torsano.accesscontrol.task;

public abstract class TaskAction implements Runnable {
    public Object payload;

    public Object getPayload() {
        return this.payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
