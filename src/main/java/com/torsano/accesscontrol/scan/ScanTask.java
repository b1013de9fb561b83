/*
 * Base for polling scan tasks that read records from the host's scan config. It stores the host
 * given by attach and the access request. It also supplies no-op timeout and destroy hooks, a
 * timeout result of message 2 with OPERATE_OVERTIME, and a timestamp formatter for logs.
 */
package com.torsano.accesscontrol.scan;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.task.AuthScanTask;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.RecordFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class ScanTask<T extends RecordFilter.FilterableRecord> implements AuthScanTask {

    public TaskHost context = null;
    public AccessConfig request;

    public ScanTask(AccessConfig request) {
        this.request = request;
    }

    /**
     * A new formatter is built per call, so calls from different threads share no formatter state.
     */
    public String formatTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA );
        Date date = new Date(millis);
        return sdf.format(date);
    }

    @Override
    public void attach(TaskHost context) {
        this.context = context;
    }

    @Override
    public boolean checkTimeout() {
        // Always false; subclasses enforce their own time limits in startScan.
        return false;
    }

    @Override
    public void onTimeout() {

    }

    /**
     * The flag is not read here; subclasses may use it.
     */
    public void notifyTimeout(boolean isOverTime) {
         context.sendMessage(2);
         context.notifyResult(Notice.OPERATE_OVERTIME);
    }

    @Override
    public void destroy() {

    }

    public TaskHost getContext() {
        return context;
    }

    public DeviceRecognizer getRecognizer() {
        return context.getResultListener();
    }

    public ScanConfig getScanConfig() {
        return context.getScanConfig();
    }
}
