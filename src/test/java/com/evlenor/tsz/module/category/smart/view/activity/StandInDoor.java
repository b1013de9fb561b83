package com.evlenor.tsz.module.category.smart.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.torsano.accesscontrol.protocol.DeviceRecognizer;
import com.torsano.accesscontrol.protocol.frame.OpenCommand;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.wifi.BleConnector;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Test stand-in for a door device of the bundled access-control SDK's protocol (OpenCommand), on
 * Robolectric's Bluetooth shadows: it advertises its device number (tag 0x42), and once the phone
 * has a GATT link to it, serves service 0xFB80: it collects the open frames written to 0xFB81 and
 * answers on 0xFB82, opened (0) when the message "xid|did|token" names its community and token,
 * 2 for another community, 1 for a wrong token.
 */
final class StandInDoor {

    final List<String> opened = new ArrayList<>();
    private final BluetoothDevice device;
    private final int number;
    private final String community;
    private final String token;
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();
    private BluetoothGatt gatt;

    StandInDoor(BluetoothAdapter adapter, String address, int number, String community, String token) {
        this.device = adapter.getRemoteDevice(address);
        this.number = number;
        this.community = community;
        this.token = token;
    }

    /** The phone's scan hears one advertisement (kept as the SDK's scanner keeps it). */
    void advertise() {
        byte[] ad = {2, 1, 6, 3, 3, (byte) 0x80, (byte) 0xFB, 0x0C, 0x21, 0x01, 0x05, 0x00, 0x02, 0x00,
                (byte) (number >> 24), (byte) (number >> 16), (byte) (number >> 8), (byte) number, 0x00, 0x42};
        new ScanConfig().addBleResult(device, ad, -50, new DeviceRecognizer(null).recognize(device, ad));
    }

    /** Takes the phone's connection once it has made one; true while connected. */
    boolean serve() {
        BleConnector connector = BleConnector.instance;
        if (gatt != null || connector == null || connector.gatt == null) {
            return gatt != null;
        }
        gatt = connector.gatt;
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(OpenCommand.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(OpenCommand.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(OpenCommand.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        reply.addDescriptor(new BluetoothGattDescriptor(BleConnector.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(reply);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(reply);
        BluetoothGattCallback phone = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                phone.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                byte[] frame = ch.getValue();
                phone.onCharacteristicWrite(g, ch, status);
                if (frame[2] == OpenCommand.CMD_OPEN) {
                    message.write(frame, 5, OpenCommand.CHUNK_SIZE);
                    if (frame[3] + 1 == frame[4]) {
                        reply.setValue(new byte[]{0, frame[1], OpenCommand.REPLY_OPEN, (byte) answer()});
                        phone.onCharacteristicChanged(g, reply);
                    }
                }
            }
        });
        link.notifyConnection(device.getAddress());
        return true;
    }

    private int answer() {
        String[] parts = message.toString(StandardCharsets.UTF_8).replace("\0", "").split("\\|");
        message.reset();
        if (!community.equals(parts[0])) {
            return OpenCommand.STATUS_AREA_UNMATCHED;
        }
        if (parts.length < 3 || !token.equals(parts[2])) {
            return OpenCommand.STATUS_UNAUTHORIZED;
        }
        opened.add(parts[1]);
        return OpenCommand.STATUS_OPENED;
    }
}
