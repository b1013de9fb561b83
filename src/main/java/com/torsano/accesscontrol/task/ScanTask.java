/*
 * Runs repeated scan steps on its own BaseTask thread, choosing a wait from each result code and
 * then running a scan step. While AccessFlags.scanEnabled is true, each message reuses or creates
 * an AuthScanTask and executes it. While the flag is false, it releases the current scan and
 * queues code 0 for itself again, which the run loop picks up straight away, until scanning is
 * turned back on.
 */
package com.torsano.accesscontrol.task;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.torsano.accesscontrol.AccessFlags;
import com.torsano.accesscontrol.config.AccessConfig;

public class ScanTask extends BaseTask {
    /**
     * Set to 0 by code 0 and to 5 by code 1; while it is positive, each message uses one quick
     * retry.
     */
    public int retryCount = 0;
    public AccessConfig scanDevice;

    public ScanTask(Context context, AccessConfig doorconfig, ScanConfig scanConfig) {
        super(context, doorconfig, scanConfig);
        this.scanDevice = doorconfig;
    }

    /**
     * Reuses the current step when it is already an AuthScanTask; otherwise releases it and builds
     * a new one.
     */
    private AuthScanTask obtainScanTask(boolean isUseCacheMatched) {
        ActiveTask currentTask = this.getCurrentTask();
        if (currentTask != null && currentTask instanceof AuthScanTask) {
            return (AuthScanTask)currentTask;
        } else {
            this.stopCurrentTask();
            AuthScanTask task = TaskFactory.createScanTask(this.scanDevice, null, this);
            task.attach(this);
            this.setCurrentTask(task);
            return task;
        }
    }

    public void handleMessage(int what, Object payload) {
        boolean isUseCacheMatched = false;
        long waitTime = 0L;
        // Turned off by OpenDoorTask during its connect step.
        if (!AccessFlags.scanEnabled) {
            this.sendMessage(0);
            if (this.getCurrentTask() != null) {
                Log.i("haha", "endScan");
                this.getCurrentTask().release();
                this.setCurrentTask(null);
            }

        } else {
            switch(what) {
                case 0:
                    this.retryCount = 0;
                    this.log("scaning startScan");
                    break;
                case 1:
                    this.retryCount = 5;
                    this.log("scaning successful");
                    isUseCacheMatched = true;
                    break;
                case 2:
                    // The failure wait is 500 ms for BLE and 200 ms otherwise, unless a quick
                    // retry below replaces it.
                    waitTime = this.scanDevice.getType() == AccessConfig.TYPE_BLE ? 500L : 200L;
                    this.log("scaning failure");
                    break;
                case 3:
                    this.log("scaning overtime");
            }

            // Code 1 sets 5 and this check uses one at once, leaving 4. For example, code 2 on BLE
            // with 3 retries left waits 0 ms, not 500 ms, and leaves 2.
            if (this.retryCount > 0) {
                this.log("scaning quickRetry");
                --this.retryCount;
                waitTime = this.scanDevice.getType() == AccessConfig.TYPE_WIFI ? 100L : 0L;
            }

            if (waitTime > 0L) {
                SystemClock.sleep(waitTime);
            }

            AuthScanTask scanTask = this.obtainScanTask(isUseCacheMatched);
            scanTask.execute();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Drops queued actions, restarts at code 0 and re-enters run on the current thread, which
        // resets the start time.
        this.taskQueue.clear();
        this.handleMessage(0, null);
        this.run();
    }

    @Override
    public void log(String content) {
    }
}
