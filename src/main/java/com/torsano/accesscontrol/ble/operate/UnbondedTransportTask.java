package com.torsano.accesscontrol.ble.operate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.protocol.frame.OpenCommand;

/**
 * Transport for a door whose advertisement carries no device number (tag 0x43), chosen by its
 * Bluetooth name: the device number is first read from 0xFB83 and must be the chosen door's,
 * otherwise the run ends LOSE_UNAUTHORIZED and no token is sent. Then it goes on as
 * BondedTransportTask.
 */
public class UnbondedTransportTask extends BondedTransportTask {

    public UnbondedTransportTask(DoorRequest request) {
        super(request);
    }

    @Override
    public boolean readServices(BluetoothGatt gatt, int status) {
        if (!findCharacteristics(gatt, status)) {
            return false;
        }
        BluetoothGattService service = gatt.getService(OpenCommand.SERVICE_UUID);
        BluetoothGattCharacteristic info = service.getCharacteristic(OpenCommand.INFO_UUID);
        if (info == null) {
            return false;
        }
        return getGatt().readCharacteristic(info);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!OpenCommand.INFO_UUID.equals(characteristic.getUuid())) {
            super.onCharacteristicRead(gatt, characteristic, status);
            return;
        }
        String deviceNo = OpenCommand.deviceNumber(characteristic.getValue());
        context.log("device number " + deviceNo);
        if (deviceNo == null || !deviceNo.equals(getPacket().getDeviceNo())) {
            refuse(Notice.LOSE_UNAUTHORIZED);
        } else if (!startOpen()) {
            retryOpen();
        }
    }
}
