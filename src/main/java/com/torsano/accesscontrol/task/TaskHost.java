/*
 * The interface a step uses to talk to the thread hosting it. Through it a step queues messages
 * and actions, reports results and progress, and reads the host's context, timing, handler,
 * listener, scan config and device; BaseTask implements it.
 */
package com.torsano.accesscontrol.task;

import android.content.Context;
import android.os.Handler;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;

public interface TaskHost {
    void sendMessage(int what);

    void sendMessageDelayed(int what, int delayMillis);

    void post(TaskAction action);

    void notifyResult(Notice notice);

    void log(String content);

    void onProgress(int progress);

    Context getContext();

    long getElapsedTime();

    Handler getHandler();

    void recordTimestamp();

    DeviceRecognizer getResultListener();

    ScanConfig getScanConfig();

    AccessConfig getDevice();
}
