package com.torsano.accesscontrol.task;

/**
 * A scan step: it gets its host through attach and scans when executed.
 */
public interface AuthScanTask extends ActiveTask {

    void attach(TaskHost host);

    void startScan();

    default void execute() {
        startScan();
    }
}
