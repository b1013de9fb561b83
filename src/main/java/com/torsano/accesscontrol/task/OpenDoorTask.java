/*
 * Drives one door-open attempt on its own BaseTask thread as a state machine keyed by message
 * code. Code 0 turns scanning on and runs the scan step; it keeps at least one second after the
 * previous open ended and pauses briefly on retries. Code 1 turns scanning off, passes code 0 to
 * the linked ScanTask and runs the connect step. Code 4 runs the transport step, and codes 2 and 5
 * to 8 stop the task. Each step reuses the current ActiveTask when it is already of the needed
 * kind; otherwise it releases it and builds one through TaskFactory.
 */
package com.torsano.accesscontrol.task;

import android.content.Context;
import android.os.SystemClock;

import com.torsano.accesscontrol.AccessFlags;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;

public class OpenDoorTask extends BaseTask {
    /**
     * Static and so shared by every instance: written in onStopped, read by code 0 to space out
     * attempts.
     */
    public static long lastOpenTime;
    public AccessConfig openConfig;
    public ScanTask scanTask;
    /**
     * Counts code-0 runs; the scan step uses the cached device once this is above 0, and the
     * connect step once it is above 1.
     */
    public int retries = 0;
    /**
     * -1 until the first message, then the code of the latest message handled.
     */
    public int currentAction = -1;

    public OpenDoorTask(Context context, AccessConfig device, ScanConfig scanConfig, ScanTask scanTask) {
        super(context, device, scanConfig);
        this.openConfig = device;
        this.scanTask = scanTask;
    }

    public void handleMessage(int what, Object payload) {
        this.log("handleDefaultAction " + what);
        this.currentAction = what;
        // The listener hears each code before it is acted on, including codes that do nothing.
        this.getResultListener().onAction(this, what);
        switch(what) {
            case 0:
                AuthScanTask openTask = this.obtainOpenTask(payload);
                this.recordTimestamp();
                AccessFlags.scanEnabled = true;
                // For example, an open that ended 400 ms ago gives a 600 ms sleep. When
                // lastOpenTime is 0 the value is far below 0 and there is no sleep.
                long waitTime = 1000L - (System.currentTimeMillis() - lastOpenTime);
                if (waitTime > 0L && waitTime < 1000L) {
                    this.log("waitTime " + waitTime);
                    SystemClock.sleep(waitTime);
                }

                // From the second attempt on, pauses 300 ms for BLE and 200 ms otherwise before
                // scanning again.
                if (this.retries > 0) {
                    SystemClock.sleep(this.openConfig.getType() == AccessConfig.TYPE_BLE ? 300L : 200L);
                }

                openTask.execute();
                ++this.retries;
                break;
            case 1:
                DoorOpenTask deviceTask = this.obtainBluetoothTask(payload);
                this.recordTimestamp();
                AccessFlags.scanEnabled = false;
                // Runs on this thread. With scanEnabled now false, the ScanTask releases its
                // current scan and queues code 0 for itself.
                this.scanTask.handleMessage(0, null);
                SystemClock.sleep(40L);
                deviceTask.execute();
                break;
            case 2:
                AccessFlags.scanEnabled = false;
                this.stopTask();
                break;
            // Code 3 and any unlisted code do nothing beyond the onAction report above.
            case 3:
            default:
                break;
            case 4:
                DoorOperation transportTask = this.obtainTransportTask(payload);
                this.recordTimestamp();
                transportTask.execute();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                this.stopTask();
        }

    }

    @Override
    public void onStopped() {
        SystemClock.sleep(30L);
        this.getResultListener().onAction(this, 8);
        if (this.getLastAction() != 2) {
            lastOpenTime = System.currentTimeMillis();
        }

    }

    @Override
    public void notifyResult(Notice notice) {
        // While the device state is 4, only SUCCESS reaches the listener and every other notice is
        // dropped.
        if (this.getDeviceState() == 4 && notice != Notice.SUCCESS) {
            return;
        }

        this.getResultListener().dispatch(this.getContext(), notice);
    }

    @Override
    public void setResultListener(DeviceRecognizer listener) {
        this.resultListener = listener;
        // attach registers this task with the listener, so the listener must be set through this
        // method rather than by assigning the field.
        listener.attach(this);
    }

    private AuthScanTask obtainOpenTask(Object payload) {
        ActiveTask currentTask = this.getCurrentTask();
        if (currentTask != null && currentTask instanceof AuthScanTask) {
            return (AuthScanTask)currentTask;
        } else {
            this.stopCurrentTask();
            // False on the first scan step, true on every later one.
            boolean isUseCacheDevice = this.retries > 0;
            AuthScanTask task = TaskFactory.createOpenTask(this.openConfig, payload, isUseCacheDevice, this);
            task.attach(this);
            this.setCurrentTask(task);
            return task;
        }
    }

    private DoorOpenTask obtainBluetoothTask(Object payload) {
        ActiveTask currentTask = this.getCurrentTask();
        if (currentTask != null && currentTask instanceof DoorOpenTask) {
            return (DoorOpenTask)currentTask;
        } else {
            this.stopCurrentTask();
            // The connect step uses the cached device only after code 0 has run at least twice.
            boolean isUseCacheDevice = this.retries > 1;
            DoorOpenTask task = TaskFactory.createDeviceTask(this.openConfig, payload, this, isUseCacheDevice);
            task.attach(this);
            this.setCurrentTask(task);
            return task;
        }
    }

    private DoorOperation obtainTransportTask(Object payload) {
        ActiveTask currentTask = this.getCurrentTask();
        if (currentTask != null && currentTask instanceof DoorOperation) {
            return (DoorOperation)currentTask;
        } else {
            this.stopCurrentTask();
            DoorOperation task = TaskFactory.createTransportTask(this.openConfig, payload, this);
            task.attach(this);
            this.setCurrentTask(task);
            return task;
        }
    }

    private void finishTask() {
        this.stopTask();
    }

    @Override
    public void onError(Throwable throwable) {
        // Drops queued actions, restarts at code 0 and re-enters run on the current thread; run
        // stamps startTime again, so the timeout starts over.
        this.taskQueue.clear();
        this.handleMessage(0, null);
        this.run();
    }

    @Override
    public long getTimeout() {
        // Five minutes, counted from the latest start of run.
        return 300000L;
    }

    public int getDeviceState() {
        // With no config the state is taken as 1.
        return this.openConfig != null ? this.openConfig.getState() : 1;
    }

    public int getLastAction() {
        return this.currentAction;
    }
}
