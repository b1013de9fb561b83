package com.torsano.accesscontrol.ble.operate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.protocol.frame.OpenCommand;
import com.torsano.accesscontrol.protocol.frame.Packet;

import java.util.List;

/**
 * Sends the open command over GATT to a door that advertises its device number (tags 0x41/0x42):
 * enables the door's reply notifications (0xFB82), writes the open frames one by one to 0xFB81,
 * then waits for the reply. An opened door ends in uploadRecord (SUCCESS); a refusal ends the run
 * with the door's reason (OpenCommand.noticeOf) and message 7.
 */
public class BondedTransportTask extends BleOperate {

    public DoorRequest request;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public List<byte[]> frames;
    public int nextFrame = 0;

    public BondedTransportTask(DoorRequest request) {
        super(request);
        this.request = request;
    }

    public Packet getPacket() {
        return getSession().getPacket();
    }

    @Override
    public boolean readServices(BluetoothGatt gatt, int status) {
        if (!findCharacteristics(gatt, status)) {
            return false;
        }
        return startOpen();
    }

    /** Finds the door service's write and notify characteristics; false when one is missing. */
    public boolean findCharacteristics(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return false;
        }
        BluetoothGattService service = gatt.getService(OpenCommand.SERVICE_UUID);
        if (service == null) {
            return false;
        }
        writeCharacteristic = service.getCharacteristic(OpenCommand.WRITE_UUID);
        notifyCharacteristic = service.getCharacteristic(OpenCommand.NOTIFY_UUID);
        return writeCharacteristic != null && notifyCharacteristic != null;
    }

    /**
     * Prepares the frames for the chosen door and asks for its replies; the frames go out once the
     * notification descriptor is written. A door without a token ends the run with EMPTY_CONFIG.
     */
    public boolean startOpen() {
        AccessPoint point = request.getAccessPoint(getPacket().getDeviceNo());
        if (point == null || point.getToken() == null) {
            refuse(Notice.EMPTY_CONFIG);
            return true;
        }
        frames = OpenCommand.frames(getPacket(), request.getXid(), request.getDid(), point.getToken());
        nextFrame = 0;
        return gattManager.enableNotification(notifyCharacteristic, true);
    }

    @Override
    public void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeNextFrame();
        } else {
            retryOpen();
        }
    }

    public void writeNextFrame() {
        if (frames == null || nextFrame >= frames.size()) {
            return;
        }
        writeCharacteristic.setValue(frames.get(nextFrame++));
        if (!getGatt().writeCharacteristic(writeCharacteristic)) {
            retryOpen();
        }
    }

    @Override
    public void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (OpenCommand.WRITE_UUID.equals(characteristic.getUuid())) {
            writeNextFrame();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (OpenCommand.NOTIFY_UUID.equals(characteristic.getUuid())) {
            handleReply(characteristic.getValue());
        }
    }

    /** A reply may also be read from the notify characteristic. */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (OpenCommand.NOTIFY_UUID.equals(characteristic.getUuid())) {
            handleReply(characteristic.getValue());
        }
    }

    public void handleReply(byte[] reply) {
        int status = OpenCommand.replyStatus(reply);
        context.log("door reply " + status);
        if (status < 0 || recordUploaded || retryScheduled) {
            return;
        }
        if (status == OpenCommand.STATUS_OPENED) {
            uploadRecord();
        } else {
            refuse(OpenCommand.noticeOf(status));
        }
    }

    /** Ends the run with the door's refusal; the link is dropped without a rescan. */
    public void refuse(Notice notice) {
        retryScheduled = true;
        context.notifyResult(notice);
        context.sendMessage(7);
        gattManager.checkDisconnect();
    }

    @Override
    public void onConnectionStateChanged(BluetoothGatt gatt, int oldState, int newState) {
        context.log("transport connection state " + newState);
    }
}
