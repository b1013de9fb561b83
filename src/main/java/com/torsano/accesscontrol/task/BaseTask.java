/*
 * Runs a worker thread with its own message loop. handleMessage(0, null) starts the work. Actions
 * queued through post, sendMessage or postMessageDelayed then run one at a time on this thread.
 * Before each pass and after each action, shouldFinish ends the loop in three cases: a stop was
 * requested, the current ActiveTask reports finished, or the elapsed time passes getTimeout.
 * stopTask sets stopRequested once, releases the current step, interrupts the thread, then calls
 * the finish callback and onStopped. Subclasses supply handleMessage and may override getTimeout,
 * onError and onStopped. The result listener must be set before any result is reported.
 */
package com.torsano.accesscontrol.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.log.LogHelper;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseTask extends Thread implements TaskHost {
    /**
     * Set when run begins; until then it is 0, so getElapsedTime measures from the epoch.
     */
    public long startTime;
    public Context context;
    public Handler handler;
    public AccessConfig device;
    public ActiveTask currentTask;
    public ScanConfig scanConfig;
    /**
     * Read and written only inside blocks synchronized on this task object, in enqueue and
     * pollTask.
     */
    public LinkedList<TaskAction> taskQueue = new LinkedList<>();
    public DeviceRecognizer resultListener;
    public Object lock = new Object();
    /**
     * Set to true only in stopTask and never cleared; the run loop exits once it is true.
     */
    public boolean stopRequested = false;
    /**
     * Grows by one entry on each recordTimestamp call.
     */
    public List<Long> timestamps = new ArrayList<>();
    public TaskCallback finishCallback;

    public static boolean isStopped(BaseTask task) {
        return task.stopRequested;
    }

    public BaseTask(Context context, AccessConfig device, ScanConfig scanConfig) {
        this.context = context;
        this.device = device;
        this.scanConfig = scanConfig;
    }

    /**
     * Three checks in order: a pending stop, then a finished current step, then the timeout.
     */
    private boolean shouldFinish() {
        ActiveTask task = this.currentTask;
        if (this.stopRequested) {
            return true;
        } else if (task != null && task.isFinished()) {
            task.finish();
            this.stopTask();
            return true;
        } else {
            long timeout = this.getTimeout();
            // -1 means no limit. For example, with a timeout of 300000 and 300001 ms elapsed, the
            // task stops.
            if (timeout == -1L) {
                return false;
            } else if (this.getElapsedTime() > timeout) {
                this.stopTask();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The default is -1, so the base loop runs until a stop or a finished step.
     */
    public long getTimeout() {
        return -1L;
    }

    @Override
    public void sendMessage(int what) {
        this.sendMessageDelayed(what, 0);
    }

    @Override
    public void sendMessageDelayed(final int what, final int delayMillis) {
        this.postMessageDelayed(what, null, delayMillis);
    }

    /**
     * Receives what 0 with a null payload when run starts, then each queued message, all on this
     * task's thread.
     */
    public abstract void handleMessage(int what, Object payload);

    /**
     * The delay sleeps on this task's own thread, so later queued actions wait behind it. A
     * message whose delay ends after stopTask() is dropped.
     */
    public void postMessageDelayed(final int what, Object payload, final int delayMillis) {
        TaskAction taskAction = new TaskAction() {
            public void run() {
                if (delayMillis > 0) {
                    SystemClock.sleep(delayMillis);
                }

                if (!BaseTask.isStopped(BaseTask.this)) {
                    BaseTask.this.handleMessage(what, this.getPayload());
                }

            }
        };
        taskAction.setPayload(payload);
        this.enqueue(taskAction);
    }

    @Override
    public void post(TaskAction taskAction) {
        this.enqueue(taskAction);
    }

    public void setCurrentTask(ActiveTask task) {
        this.currentTask = task;
    }

    public void setFinishCallback(TaskCallback callback) {
        this.finishCallback = callback;
    }

    @Override
    public void notifyResult(Notice notice) {
        this.getResultListener().dispatch(this.getContext(), notice);
    }

    public void setResultListener(DeviceRecognizer listener) {
        this.resultListener = listener;
    }

    @Override
    public void log(String content) {
    }

    /**
     * The default reaction to an uncaught failure in the loop is to stop the whole task.
     */
    public void onError(Throwable throwable) {
        this.stopTask();
    }

    public ActiveTask getCurrentTask() {
        return this.currentTask;
    }

    @Override
    public void onProgress(int progress) {
    }

    /**
     * May be called from any thread; the action runs later on this task's thread.
     */
    public void enqueue(TaskAction task) {
        synchronized (this) {
            this.taskQueue.add(task);
        }
    }

    /**
     * Returns the oldest queued action, or null when none is waiting.
     */
    public TaskAction pollTask() {
        synchronized (this) {
            try {
                if (this.taskQueue.isEmpty()) {
                    return null;
                } else {
                    return this.taskQueue.pollFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The step is released and then cleared, so the next obtain call builds a fresh one.
     */
    public void stopCurrentTask() {
        if (this.currentTask != null) {
            this.currentTask.release();
            this.currentTask = null;
        }

    }

    public void stopTask() {
        this.log("endMainTask");
        // The check and the set happen under one lock, so the body past here runs at most once;
        // any later call returns at once.
        synchronized (this) {
            if (this.isStopRequested()) {
                return;
            }

            this.stopRequested = true;
        }

        // If the thread is already interrupted, the current step is not released here.
        if (!this.isInterrupted()) {
            this.stopCurrentTask();
            this.interrupt();
        }

        // The callback and onStopped run on whichever thread called stopTask.
        if (this.finishCallback != null) {
            this.finishCallback.onFinish();
        }

        this.onStopped();
    }

    public void onStopped() {
    }

    public boolean isStopRequested() {
        return this.stopRequested;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    @Override
    public Handler getHandler() {
        // Created on first use, bound to the main looper.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        return this.handler;
    }

    @Override
    public void recordTimestamp() {
        this.timestamps.add(System.currentTimeMillis());
    }

    @Override
    public DeviceRecognizer getResultListener() {
        return this.resultListener;
    }

    @Override
    public ScanConfig getScanConfig() {
        return this.scanConfig;
    }

    @Override
    public AccessConfig getDevice() {
        return this.device;
    }

    @Override
    public void run() {
        super.run();
        this.log("--------------------------------------------------------");

        try {
            // Stamped before the first message, so the timeout counts from here.
            this.startTime = System.currentTimeMillis();
            this.handleMessage(0, null);

            while (!this.stopRequested) {
                if (this.shouldFinish()) {
                    return;
                }

                // run every queued action, checking for the end after each one
                while (true) {
                    Runnable runnable = this.pollTask();
                    if (runnable == null) {
                        break;
                    }

                    runnable.run();
                    if (this.shouldFinish()) {
                        return;
                    }
                }

                // When the queue is empty the loop polls again every 30 ms.
                SystemClock.sleep(30L);
            }
        } catch (Throwable throwable) {
            this.log(LogHelper.createLogBuilder("throwable:").append(throwable.getMessage()).toString());
            throwable.printStackTrace();
            if (!this.stopRequested) {
                this.onError(throwable);
            }

        }
    }
}
