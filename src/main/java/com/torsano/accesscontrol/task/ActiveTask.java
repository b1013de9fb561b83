package com.torsano.accesscontrol.task;

/**
 * A step that a BaseTask thread runs (scan, decide, connect, transport). The thread polls
 * isFinished after every queued action and between queue drains (every 30 ms); polling runs the
 * step's own timeout check, which reports through the host and never ends the thread by itself.
 * release is how the thread drops a step it replaces or stops.
 */
public interface ActiveTask {

    boolean checkTimeout();

    void onTimeout();

    void destroy();

    default boolean isFinished() {
        return checkTimeout();
    }

    default void finish() {
        destroy();
    }

    default void release() {
        destroy();
    }
}
