/*
 * Base for door operations run over the GATT link that BleConnector already holds, with subclasses
 * supplying service reading and characteristic handling. init records the start time, takes the
 * shared gatt and device, and registers gattCallback; execute then asks for service discovery.
 * gattCallback forwards successful reads, writes, notifications, descriptor writes and state
 * changes to the subclass hooks. Failures become retries: up to five repeated reads or writes
 * drawn from one shared retryCount, then retryOpen. retryOpen acts at most once per instance,
 * either giving up with message 7 or handing back message 0, and a subclass ends a successful run
 * through uploadRecord.
 */
package com.torsano.accesscontrol.ble.operate;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.task.DoorOperation;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.BleConnector;

@TargetApi(18)
public abstract class BleOperate implements DoorOperation {

    /**
     * Set in init; zero means init has not run, and checkTimeout then skips its check.
     */
    public long startTime;
    public AccessConfig config;

    public BluetoothDevice device;
    public BluetoothGatt gatt;
    /**
     * Set by the first retryOpen call so later failures in the same run are ignored.
     */
    public boolean retryScheduled = false;
    public boolean timedOut = false;
    /**
     * Set by uploadRecord so the disconnect that follows a completed run is not treated as a
     * failure.
     */
    public boolean recordUploaded = false;
    public boolean destroyed = false;
    public TaskHost context;
    public BleConnector gattManager;
    /**
     * Milliseconds after init before checkTimeout gives up; 5000 unless setTimeout changes it.
     */
    public int timeoutMs = 5000;

    public boolean disconnected = false;

    public void notifyStatus(int status) {
        context.onProgress(status);
    }

    public BleOperate(AccessConfig config) {
        this.config = config;
    }


    /**
     * Called only for GATT_SUCCESS reads; failed reads go to retryRead instead.
     */
    public abstract void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    public abstract void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    public void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }


    /**
     * Called for every state change, before the base class handles a disconnect.
     */
    public abstract void onConnectionStateChanged(BluetoothGatt gatt, int oldState, int newState);

    @Override
    public void init(final TaskHost context) {
        // context must be set first, because getSession below reads the scan config through it.
        // The packet data must also be a BluetoothDevice or the cast throws.
        this.context = context;
        gattManager = BleConnector.getInstance(context.getContext());
        startTime = System.currentTimeMillis();
        gatt = gattManager.getGatt();
        device = (BluetoothDevice) getSession().getPacket().getData();

        gattManager.setGattEventListener(gattCallback);
    }

    @Override
    public boolean checkTimeout() {
        // Acts once. With the default 5000 ms, a call 5001 ms after init sets timedOut, clears the
        // device, reports progress 5 and calls retryOpen. Every path returns false.
        if (timedOut) {
            return false;
        }
        if (startTime != 0) {
            long doorAuthScanTime = System.currentTimeMillis() - startTime;
            if (doorAuthScanTime > timeoutMs) {
                timedOut = true;
                context.log("bluet open door overTime");
                gattManager.clearDevice();
                notifyStatus(5);
                retryOpen();
            }
        }

        return false;
    }

    /**
     * Returning false makes onServicesDiscovered call retryOpen and report progress 5.
     */
    public abstract boolean readServices(BluetoothGatt gatt, int status);

    @Override
    public void destroy() {
        context.log("openDoorBleOperate destroyed");
        // Marks the run destroyed, then clears the listener registered in init and the connector's
        // device.
        destroyed = true;
        gattManager.clearGattEventListener();
        gattManager.clearDevice();
    }

    public void setTimeout(int timeout) {
        timeoutMs = timeout;
    }

    @Override
    public void onTimeout() {
        context.log("operate overTime");
        context.notifyResult(Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR);
    }

    @Override
    public void execute() {
        // Only a false return from discoverServices retries now; otherwise the flow continues in
        // onServicesDiscovered.
        if (!isServicesDiscovered()) {
            context.log("discover retry");
            retryOpen();
        } else {
            context.log("Operate start discover ");
        }
    }

    /**
     * recordUploaded is set before checkDisconnect, so a disconnect that follows does not reach
     * retryOpen.
     */
    public void uploadRecord() {

        recordUploaded = true;
        context.log("uploadRecord");
        finishSuccess();
        gattManager.checkDisconnect();
    }

    /**
     * Sends message 6, the SUCCESS result and progress 1, in that order.
     */
    public void finishSuccess() {
        context.sendMessage(6);
        context.notifyResult(Notice.SUCCESS);
        notifyStatus(1);
    }

    public BleConnector.GattEventListener gattCallback = new BleConnector.GattEventListener() {
        @Override
        public void onConnectionStateChanged(BluetoothGatt gatt, int oldState, int newState) {
            BleOperate.this.onConnectionStateChanged(gatt, oldState, newState);
            // A disconnect before uploadRecord marks the run as disconnected and calls retryOpen
            // before reporting progress 2.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (!recordUploaded) {

                    context.log("state disconnected");
                    disconnected = true;
                    retryOpen();
                    notifyStatus(2);
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // The discovery status goes straight to readServices, which decides whether the run
            // can go on.
            boolean hasReadSuccessful = readServices(gatt, status);
            context.log("onServicesDiscovered hasReadSuccessful " + hasReadSuccessful);
            if (!hasReadSuccessful) {
                retryOpen();
                context.log("onServicesDiscovered failed " + status);
                notifyStatus(5);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String uuid = characteristic.getUuid().toString();
            context.log("onCharacteristicRead: " + uuid + "  " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleOperate.this.onCharacteristicRead(gatt, characteristic, status);


            } else {
                retryRead(characteristic);
            }

        }

        // Uses the gatt captured in init and draws on the retryCount shared with writes. The
        // post-decrement allows a retry while the value read is above zero, so there are five
        // retries in total. After that it sends message 7 without calling retryOpen.
        private void retryRead(BluetoothGattCharacteristic characteristic) {
            if (retryCount-- > 0) {
                context.log("read retry "
                        + characteristic.getUuid().toString());
                gatt.readCharacteristic(characteristic);
            } else {
                context.sendMessage(7);
                context.log("read FAILED "
                        + characteristic.getUuid().toString());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            context.log("onCharacteristicWrite: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] writeData = characteristic.getValue();
                if (writeData != null && writeData.length > 0) {
                    // Logs each written byte as two upper-case hex digits plus a space; for
                    // example, bytes 0x0A and 0xFF give "0A FF ".
                    StringBuilder hexString = new StringBuilder(writeData.length);
                    for (byte b : writeData) {
                        hexString.append(String.format("%02X ", b));
                    }
                    context.log("writeData " + hexString.toString());
                }

                onCharacteristicWritten(gatt, characteristic, status);
            } else {
                retryWrite(characteristic);
            }
        }

        // Uses the same shared budget as retryRead; once it is spent, this calls retryOpen and
        // reports progress 3.
        private void retryWrite(BluetoothGattCharacteristic characteristic) {
            context.log("retryWriteInfo");
            int retry = retryCount--;
            if (retry > 0) {
                gatt.writeCharacteristic(characteristic);
            } else {
                retryOpen();
                notifyStatus(3);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleOperate.this.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleOperate.this.onDescriptorWritten(gatt, descriptor, status);
        }
    };

    /**
     * Returns gattManager.discoverServices() unchanged; execute treats false as failure to start
     * discovery.
     */
    public boolean isServicesDiscovered() {
        return gattManager.discoverServices();
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    //开门异常重试

    public int retryCount = 5;

    /**
     * Returns at once after the first call, so a timeout, disconnect, discovery failure and write
     * failure in one run yield a single outcome. retryScheduled is not reset anywhere in this
     * class.
     */
    public void retryOpen() {
        if (retryScheduled) {
            return;
        }
        retryScheduled = true;
        context.log("open door retry");
        // Gives up with message 7 and PLEASE_RETRY_AFTER_NEAR_THE_DOOR once elapsed time reaches
        // getMaxRetryTime(); otherwise sends message 0.
        if (context.getElapsedTime() >= config.getMaxRetryTime()) {
            context.sendMessage(7);
            onTimeout();
        } else {
            context.sendMessage(0);
        }


    }

    public TaskHost getContext() {
        return context;
    }

    public BleConnector getBleGattManager() {
        return gattManager;
    }

    /**
     * Returns the host's result listener typed as a DeviceRecognizer.
     */
    public DeviceRecognizer getRecognizer() {
        return this.context.getResultListener();
    }


    /**
     * Read from the host on each call, so it reflects the host's current scan config.
     */
    public ScanConfig getSession() {
        return context.getScanConfig();
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

}
