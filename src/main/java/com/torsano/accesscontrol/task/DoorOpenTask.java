package com.torsano.accesscontrol.task;

/**
 * The connect step: attach hands it the host (init), execute connects to the chosen door.
 */
public interface DoorOpenTask extends ActiveTask {

    void init(TaskHost host);

    void execute();

    default void attach(TaskHost host) {
        init(host);
    }
}
