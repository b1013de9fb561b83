/*
 * Opens a BLE GATT connection to the door device carried in the scan session's packet and reports
 * the outcome to its TaskHost. init pulls the device and the shared BleConnector from the host,
 * execute runs connectDevice, and connection-state callbacks are posted back to the host, where
 * they move the state field between connecting, connected and disconnected. A disconnect before
 * success leads to retryConnect. That method reconnects while under 8 seconds from init and under
 * the host's maximum retry time, and otherwise hands control back through sendMessage.
 * checkTimeout drives the same path once 8 seconds pass without a connection.
 */
package com.torsano.accesscontrol.ble.connect;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.SystemClock;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.DoorOpenTask;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskAction;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.BleConnector;

@TargetApi(18)
public class BleConnectHandler implements DoorOpenTask {

    public BleConnectHandler(AccessConfig config) {
        this.config = config;
    }

    public BluetoothDevice device;
    public BleConnector gattManager;

    public long startTime;

    public AccessConfig config;

    public TaskHost context;

    /**
     * Set by destroy; callbacks posted after that no longer change state or start a retry.
     */
    public boolean destroyed = false;
    /**
     * Set by checkTimeout so its 8 second check acts at most once.
     */
    public boolean timedOut = false;
    public ScanConfig session;

    public Packet packet;

    public final int STATE_NONE = -1;
    public final int STATE_CONNECTED = 1;
    public final int STATE_CONNECTING = 2;
    public final int STATE_DISCONNECTED = 3;
    /**
     * Starts at STATE_NONE and is changed by connectDevice, the connection callback and
     * disconnectGatt.
     */
    public int state = STATE_NONE;

    public final int CONNECT_TIMEOUT_MS = 4000;
    //重试次数
    public int retryCount = 0;

    /**
     * Calls gattManager.connect until it returns true, up to six calls: the first, then one more
     * for each counter value from 5 down to 1 that passes the post-decrement check, with a 200 ms
     * pause after each refusal.
     */
    private void connectDevice() {
        context.log("Trying to create a new connection.");
        state = STATE_CONNECTING;
        retryCount++;
        int tryConnectCount = 5;
        boolean connectResult;
        do {
            connectResult = gattManager.connect(device, new BleConnector.ConnectStateListener() {
                @Override
                public void onConnectionState(final BluetoothGatt gatt, int status, final int newState) {
                    // Callback handling is handed to the host through post rather than run inside
                    // the Bluetooth callback.
                    context.post(new TaskAction() {
                        @Override
                        public void run() {
                            context.log("bluetooth connecting. " + gatt.getDevice().getName()
                                            + "  " + newState

                            );
                            if (state != STATE_CONNECTED) {
                                context.log("no connecting");//根据设备反馈的状态判断是否连上
                            }
                            // Only the first CONNECTED report while not destroyed counts. Clearing
                            // the listener stops later reports from reaching this code, and
                            // message 4 tells the host the link is up.
                            if (state != STATE_CONNECTED && !destroyed && newState == BluetoothProfile.STATE_CONNECTED) {
                                state = STATE_CONNECTED;
                                context.log("bluetooth connected successful.");
                                gattManager.clearConnectListener();
                                context.sendMessage(4);
                                //表示已经连上，超时不再检测

                            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !destroyed &&
                                    state != STATE_CONNECTED && state != STATE_DISCONNECTED) {
                                context.log("bluetooth disconnect");
                                // Marking DISCONNECTED first means a repeated disconnect report
                                // fails the guard above and does not start a second retry.
                                state = STATE_DISCONNECTED;
                                //断开连接时，在调用connect
                                SystemClock.sleep(200);
                                retryConnect();


                            } else {
                                // Any other report while still connecting, except CONNECTING
                                // itself, drops the state back to STATE_NONE.
                                if (state == STATE_CONNECTING && newState != BluetoothProfile.STATE_CONNECTING) {
                                    state = STATE_NONE;
                                }
                                context.log("other connection fault");
                            }
                        }
                    });
                }
            });
            if (!connectResult) {
                SystemClock.sleep(200);
            }

        } while (tryConnectCount-- > 0 && !connectResult);
        // Every call was refused, so onTimeout tears down and reports OPERATE_OVERTIME before
        // message 5 goes to the host.
        if (!connectResult) {
            state = STATE_NONE;
            context.log("create connection failed");
            onTimeout();
            context.sendMessage(5);
        }

    }

    /**
     * Counts the attempt and re-enters execute, which runs connectDevice again.
     */
    private void reconnect() {
        context.log("executeReconnect");
        retryCount++;
        state = STATE_CONNECTING;
        execute();
    }


    private void retryConnect() {
        context.log("connect retry");
        // Gives up once the host's elapsed time reaches config.getMaxRetryTime().
        if (context.getElapsedTime() >= config.getMaxRetryTime()) {
            context.sendMessage(5);
            onTimeout();
        } else {
            // Example: 3 s after init and under the retry limit, the GATT is closed and a fresh
            // connection starts. At 9 s it sends message 0 and then progress 2 instead.
            long doorAuthScanTime = System.currentTimeMillis() - startTime;
            if (doorAuthScanTime < 8 * 1000) {
                disconnectGatt();
                reconnect();
                return;
            } else {
                context.sendMessage(0);

            }
        }
        context.onProgress(2);


    }

    /**
     * Skips teardown once connected, so a live link is kept. Otherwise it closes the GATT and
     * marks the state DISCONNECTED.
     */
    private void disconnectGatt() {
        if (state != STATE_CONNECTED) {
            state = STATE_DISCONNECTED;
            gattManager.disconnect();
            gattManager.closeGatt();
        }

    }

    @Override
    public void init(TaskHost context) {
        // The packet data must be a BluetoothDevice or the cast throws ClassCastException.
        // startTime set here begins the 8 second window used by checkTimeout and retryConnect.
        session = context.getScanConfig();
        packet = session.getPacket();
        device = (BluetoothDevice) packet.getData();
        this.context = context;
        gattManager = BleConnector.getInstance(context.getContext());
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean checkTimeout() {

        // Returns false on every path. Once more than 8000 ms pass after init without a
        // connection, it tears down and calls retryConnect. By then at least 8 s have passed, so
        // it sends message 0 unless the maximum retry time is reached.
        if (state == STATE_CONNECTED || timedOut) {
            return false;
        }

        long doorAuthScanTime = System.currentTimeMillis() - startTime;
        if (doorAuthScanTime > 8 * 1000) {
            timedOut = true;
            disconnectGatt();
            retryConnect();
        }
        return false;
    }

    @Override
    public void destroy() {
        // Disconnects before setting destroyed. Posted callbacks check destroyed, and clearing the
        // listener stops further connection reports.
        disconnectGatt();
        destroyed = true;
        gattManager.clearConnectListener();
    }

    @Override
    public void onTimeout() {
        // Reached from the give-up paths in connectDevice and retryConnect; it closes the GATT
        // first when not connected.
        disconnectGatt();
        context.notifyResult(Notice.OPERATE_OVERTIME);
        context.log("connect over time");
    }

    @Override
    public void execute() {
        connectDevice();
    }
}
