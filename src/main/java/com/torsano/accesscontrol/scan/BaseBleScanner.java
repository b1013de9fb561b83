/*
 * Runs a Bluetooth LE scan for a task host and hands each advertisement to the subclass through
 * onDeviceFound. Adapter-off, failure and timeout are reported through onStateChanged. startScan
 * must run after attach, since it reads the host; it fetches the shared connector, then posts to
 * the main looper, where the SDK level picks the LE scanner or the legacy callback. startScan,
 * destroy and the main-thread post synchronize on the instance, and the stopped flag plus callback
 * identity let stale callbacks be dropped. Start failures go to postRestart, which retries on the
 * host's queue up to MAX_RETRY times.
 */
package com.torsano.accesscontrol.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;

import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.task.AuthScanTask;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskAction;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.BleConnector;

import java.util.ArrayList;

@TargetApi(18)
public abstract class BaseBleScanner implements AuthScanTask {

    /**
     * Set by attach; every method that logs or posts uses it, so attach must come first.
     */
    public TaskHost context;

    /**
     * Null until startScan runs; stopScan returns early while it is null.
     */
    public BleConnector bluetoothHolder;
    /**
     * Set only by destroy and never cleared, so a destroyed scanner cannot be restarted.
     */
    public boolean stopped = false;
    /**
     * Wall-clock start of the current scan, compared with timeoutMillis in checkTimeout.
     */
    public long lastScanTime = 0;


    /**
     * Restart budget for postRestart, reset to MAX_RETRY on each startScan and decremented by
     * consumeRetry.
     */
    public int remainingRetries;
    public String[] serviceUuids;
    /**
     * A negative value turns off the timeout check in checkTimeout.
     */
    public int timeoutMillis;

    /**
     * Legacy callback, reused across restarts until stopScan nulls it.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback;

    public ScanCallback scanCallback;

    /**
     * Budget shared by both stop helpers: each stale or post-destroy result uses one. After five
     * such results the platform stop call is skipped, while the result is still dropped.
     */
    public int scanRetries = 5;

    public BaseBleScanner(String[] serviceUuids, int timeoutMillis) {
        super();
        this.serviceUuids = serviceUuids;
        this.timeoutMillis = timeoutMillis;
    }


    @Override
    public void attach(TaskHost context) {
        this.context = context;
    }


    public abstract void onStateChanged(byte bleState);


    public abstract void onDeviceFound(BluetoothDevice device, byte[] scanRecord, int rssi);

    @Override
    public boolean checkTimeout() {
        if (timeoutMillis >= 0 && (System.currentTimeMillis() - lastScanTime) > timeoutMillis) {
            stopScan();
            onStateChanged(STATE_OVERTIME);
            context.log("overTime rescan");
            return false;
        }
        onScanStart();
        return false;
    }

    @Override
    public void destroy() {
        // Locking here means a main-thread start already in progress finishes before stopScan
        // runs, and a later one sees stopped and returns.
        synchronized (this) {
            Log.i("dev", "destory savvmmmmm");
            stopped = true;
            stopScan();
        }
    }

    @Override
    public void onTimeout() {
        context.log("bluetooth overTime ");
        stopScan();
    }

    /**
     * Hook called from checkTimeout on each check that finds no timeout; empty by default.
     */
    public void onScanStart() {

    }

    /**
     * Instance constants passed to onStateChanged; being final with constant values, they can
     * serve as switch labels in subclasses.
     */
    public final byte STATE_DISABLED = 1;
    public final byte STATE_ERROR = 2;
    public final byte STATE_OVERTIME = 3;
    public final int MAX_RETRY = 20;

    @Override
    public void startScan() {
        // The connector comes from the host's Android context, so attach is required before this
        // call.
        bluetoothHolder = BleConnector.getInstance(getContext().getContext());
        lastScanTime = System.currentTimeMillis();
        // Each new start gets the full restart budget of 20.
        remainingRetries = MAX_RETRY;
        boolean enable = bluetoothHolder.getAdapter().isEnabled();
        context.log("executeScan enable " + enable);
        // An adapter that is off is reported once, and no scan or retry is scheduled.
        if (!enable) {
            onStateChanged(STATE_DISABLED);
            return;
        }
        synchronized (this) {
            if (!stopped) {
                // The scan is started on the main looper; the stopped check is repeated inside
                // because destroy may run between this post and its execution.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (BaseBleScanner.this) {
                            if (isStopped(BaseBleScanner.this)) {
                                return;
                            }
                            // API 21 to 23 use the LE scanner, all other versions the legacy scan
                            int sdk = Build.VERSION.SDK_INT;
                            if (sdk > 23 || sdk < 21) {
                                startLowVersionScan(BaseBleScanner.this);
                            } else {
                                startHighVersionScan(BaseBleScanner.this);
                            }
                        }
                    }
                });
            }
        }
    }

    public static void startLowVersionScan(BaseBleScanner instance) {
        instance.executeLowVersionScan();
    }

    /**
     * Decrements before testing, so with the initial 5 it returns true five times (4 down to 0)
     * and false from then on.
     */
    public boolean hasRetriesLeft() {
        scanRetries--;
        return scanRetries >= 0;
    }

    /**
     * Returns true when the result should be dropped: the callback is no longer the current one,
     * or the scanner is stopped. In that case it also tries to stop that callback's scan,
     * swallowing any exception.
     */
    private boolean stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        boolean result;
        if (leScanCallback != callback || stopped) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            try {
                if (hasRetriesLeft()) {
                    BleConnector.getInstance(context.getContext()).getAdapter().stopLeScan(callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same rule as stopLeScan for the LE scanner; below API 21 it always returns false, so results
     * are never dropped there.
     */
    private boolean stopHighVersionScan(ScanCallback callback) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 21) {
            if (scanCallback != callback || stopped) {
                result = true;
            }
            if (result) {
                try {

                    if (hasRetriesLeft()) {
                        BleConnector.getInstance(context.getContext()).getAdapter().getBluetoothLeScanner().stopScan(callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean tryStopLeScan(BaseBleScanner baseBleScanner, BluetoothAdapter.LeScanCallback callback) {
        return baseBleScanner.stopLeScan(callback);
    }

    public static boolean tryStopScan(BaseBleScanner baseBleScanner, ScanCallback callback) {
        return baseBleScanner.stopHighVersionScan(callback);
    }


    public static void startHighVersionScan(BaseBleScanner instance) {
        instance.executeHighVersionScan();
    }

    public static TaskHost contextOf(BaseBleScanner instance) {
        return instance.context;
    }

    public static void scheduleRestart(BaseBleScanner instance) {
        instance.postRestart();
    }

    public static boolean isStopped(BaseBleScanner instance) {
        return instance.stopped;
    }

    public static BleConnector bluetoothHolderOf(BaseBleScanner instance) {
        return instance.bluetoothHolder;
    }

    /**
     * Post-decrement returns the value before the decrement, so starting at 20 it yields 20 down
     * to 1 (twenty restarts) and then 0.
     */
    public static int consumeRetry(BaseBleScanner instance) {
        return instance.remainingRetries--;
    }

    /**
     * Builds one service-UUID filter per entry, reusing a single builder so each filter carries
     * only the UUID just set; with null UUIDs the filter list stays empty and the scan is
     * unfiltered. Uses low-latency mode and, from API 23, aggressive matching.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void executeHighVersionScan() {
        context.log("executeScan startHighVersionScan");
        ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        if (serviceUuids != null) {
            for (String str : serviceUuids) {
                filterBuilder.setServiceUuid(ParcelUuid.fromString(str));
                filters.add(filterBuilder.build());
            }
        }
        ScanSettings.Builder settingsBulder = new ScanSettings.Builder();
        settingsBulder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= 23) {
            settingsBulder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        }
        ScanSettings settings = settingsBulder.build();
        // The callback is reused until stopScan clears it. Results from an earlier instance then
        // fail the identity check in tryStopScan.
        if (scanCallback == null) {
            // Results and failures first pass tryStopScan, so only the current callback of a
            // running scanner reaches onDeviceFound or schedules a restart.
            scanCallback = new ScanCallback() {
                @Override
                public void onScanFailed(int errorCode) {
                    if (!tryStopScan(BaseBleScanner.this, this)) {
                        contextOf(BaseBleScanner.this).log("onScanFailed " + errorCode);
                        scheduleRestart(BaseBleScanner.this);
                    }
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    if (!tryStopScan(BaseBleScanner.this, this)) {
                        BaseBleScanner.this.onDeviceFound(result.getDevice(), result.getScanRecord().getBytes(), result.getRssi());
                    }
                }
            };
        }
        try {
            // Any exception from starting clears the callbacks and schedules a retry.
            bluetoothHolder.getAdapter().getBluetoothLeScanner().startScan(filters, settings, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            stopScan();
            postRestart();
        }
    }

    /**
     * Runs on the host's queue. Every retry goes through executeHighVersionScan, whichever path
     * failed, except below API 21, which has only the legacy scan. STATE_ERROR is reported when
     * the adapter is off or the retries are used up.
     */
    private void postRestart() {
        context.post(new TaskAction() {
            @Override
            public void run() {
                // A scanner destroyed while this was queued only cleans up and reports nothing.
                if (BaseBleScanner.this.stopped) {
                    stopScan();
                    return;
                }
                boolean isBleEnable = bluetoothHolder.isEnabled();
                if (isBleEnable) {
                    if (consumeRetry(BaseBleScanner.this) > 0) {
                        // Blocks the host's queue for 300 ms before the next attempt.
                        SystemClock.sleep(300);
                        if (Build.VERSION.SDK_INT < 21) {
                            startLowVersionScan(BaseBleScanner.this);
                        } else {
                            startHighVersionScan(BaseBleScanner.this);
                        }
                        return;
                    }
                    // Budget used up: the scan is cleared before STATE_ERROR is reported below.
                    stopScan();
                }
                BaseBleScanner.this.onStateChanged(STATE_ERROR);
            }
        });
    }


    private void executeLowVersionScan() {
        context.log("executeScan startLowVersionScan " );
        // The same callback object is kept across restarts; only stopScan clears it.
        if (leScanCallback == null) {
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!tryStopLeScan(BaseBleScanner.this, this)) {
                        BaseBleScanner.this.onDeviceFound(device, scanRecord, rssi);
                    }
                }
            };
        }
        try {
            // startLeScan returning false is handled like an exception: the callbacks are cleared
            // and a retry is scheduled.
            if (!bluetoothHolder.getAdapter().startLeScan(leScanCallback)) {
                stopScan();
                postRestart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopScan();
            postRestart();
        }
    }

    /**
     * Stops each running callback (the legacy scan runs above API 23 too) and nulls it, so the
     * next start builds a new one. A null holder or adapter makes this a no-op. Exceptions are swallowed.
     */
    public void stopScan() {
        try {
            if (bluetoothHolder == null || bluetoothHolder.getAdapter() == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (scanCallback != null && bluetoothHolder.getAdapter().getBluetoothLeScanner() != null) {
                    bluetoothHolder.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
                    scanCallback = null;
                }
            }
            if (leScanCallback != null) {
                bluetoothHolder.getAdapter().stopLeScan(leScanCallback);
                leScanCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskHost getContext() {
        return context;
    }

    /**
     * The recognizer comes from the host's result listener, read on each call.
     */
    public DeviceRecognizer getRecognizer() {
        return context.getResultListener();
    }

    public ScanConfig getScanConfig() {
        return context.getScanConfig();
    }
}
