package com.torsano.accesscontrol.task;

/**
 * The transport step on an open connection: attach hands it the host (init), execute sends the
 * open command.
 */
public interface DoorOperation extends ActiveTask {

    void init(TaskHost host);

    void execute();

    default void attach(TaskHost host) {
        init(host);
    }
}
