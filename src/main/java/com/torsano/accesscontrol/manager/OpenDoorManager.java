package com.torsano.accesscontrol.manager;

import android.content.Context;

import com.torsano.accesscontrol.AccessFlags;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.task.OpenDoorTask;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.ScanTask;
import com.torsano.accesscontrol.task.TaskCallback;
import com.torsano.accesscontrol.wifi.NoticeSender;

/**
 * Runs one open-door request at a time: a ScanTask thread keeps the scanner going while an
 * OpenDoorTask thread decides, connects and sends the open command. Both share one ScanConfig and
 * one DeviceRecognizer; when the open thread stops, the scan thread is stopped too. A request that
 * arrives while another runs is answered TASK_ALREADY_START.
 */
public class OpenDoorManager {

    private static OpenDoorManager instance;

    private final Context context;
    private OpenDoorTask openDoorTask;
    private ScanTask scanTask;

    public static synchronized OpenDoorManager getInstance(Context context) {
        if (instance == null) {
            instance = new OpenDoorManager(context.getApplicationContext());
        }
        return instance;
    }

    private OpenDoorManager(Context context) {
        this.context = context;
    }

    public synchronized void enqueue(DoorRequest request) {
        if (openDoorTask != null && !openDoorTask.isStopRequested()) {
            NoticeSender.send(Notice.TASK_ALREADY_START, null, request);
            return;
        }
        ScanConfig scanConfig = new ScanConfig();
        DeviceRecognizer recognizer = new DeviceRecognizer(request);
        final ScanTask scan = new ScanTask(context, request, scanConfig);
        OpenDoorTask open = new OpenDoorTask(context, request, scanConfig, scan);
        scan.setResultListener(recognizer);
        open.setResultListener(recognizer);
        open.setFinishCallback(new TaskCallback() {
            @Override
            public void onFinish() {
                AccessFlags.scanEnabled = false;
                scan.stopTask();
            }
        });
        scanTask = scan;
        openDoorTask = open;
        AccessFlags.scanEnabled = true;
        scan.start();
        open.start();
    }

    /** Stops the running request, if any. */
    public synchronized void stop() {
        if (openDoorTask != null) {
            openDoorTask.stopTask();
        }
        if (scanTask != null) {
            scanTask.stopTask();
        }
    }
}
