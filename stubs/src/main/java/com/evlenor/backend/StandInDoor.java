package com.evlenor.backend;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for a door device of the access-control system (a Bluetooth LE door lock; the device is
 * not rebuilt): a seeded door of DoorEndpoints on the host's Bluetooth (Robolectric's shadows),
 * speaking the open protocol of the bundled door SDK. Once placed, a task on the main looper
 * advertises its device number (tag 0x42) every 100 ms; a GATT link the phone makes to it gets
 * service 0xFB80: the open frames written to 0xFB81 are collected and answered on 0xFB82, opened
 * (0) when the message "xid|did|token" names its community and token, 2 for another community, 1
 * for a wrong token.
 */
public final class StandInDoor implements Runnable {

    private static final UUID SERVICE = UUID.fromString("0000fb80-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fb81-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fb82-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte CMD_OPEN = 0x01;
    private static final byte REPLY_OPEN = (byte) 0x81;
    private static final int CHUNK_SIZE = 15;
    private static final int OPENED = 0;
    private static final int UNAUTHORIZED = 1;
    private static final int AREA_UNMATCHED = 2;

    /** The device ids (did) of the users it let in, oldest first. */
    public final List<String> opened = new ArrayList<>();
    public final String community;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final int number;
    private final String token;
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();

    private StandInDoor(BluetoothAdapter adapter, String community, Map<String, Object> door) {
        this.community = community;
        this.number = Integer.parseInt((String) door.get("bname"));
        this.token = (String) door.get("token");
        this.device = adapter.getRemoteDevice(String.format("D0:0E:00:%02X:%02X:%02X",
                (number >> 16) & 0xFF, (number >> 8) & 0xFF, number & 0xFF));
    }

    /** Places the seeded door of a community in range of the phone (the context's Bluetooth adapter). */
    public static StandInDoor place(Context context, String community) {
        BluetoothAdapter adapter = context.getApplicationContext().getSystemService(BluetoothManager.class).getAdapter();
        StandInDoor door = new StandInDoor(adapter, community, DoorEndpoints.door(community));
        shadowOf(door.device).setGattConnectionInterceptor(door::link);
        door.handler.post(door);
        return door;
    }

    /** The door's device number (the seeded door's bname). */
    public String number() {
        return String.valueOf(number);
    }

    /**
     * Advertises, and again in 100 ms: the phone hears it where the bundled SDK's scanner keeps what
     * its scan callback heard (ScanConfig's records, recognized as its PacketParser reads them). Under
     * Robolectric the SDK's polling of those records sleeps on Robolectric's clock and gives up before
     * the main looper runs the scan start that the SDK posts there, so no scan callback would be heard in time.
     */
    @Override
    public void run() {
        byte[] ad = {2, 1, 6, 3, 3, (byte) 0x80, (byte) 0xFB, 0x0C, 0x21, 0x01, 0x05, 0x00, 0x02, 0x00,
                (byte) (number >> 24), (byte) (number >> 16), (byte) (number >> 8), (byte) number, 0x00, 0x42};
        try {
            Object packet = Class.forName("com.torsano.accesscontrol.wifi.PacketParser")
                    .getMethod("parsePacket", BluetoothDevice.class, byte[].class, byte.class).invoke(null, device, ad, ad[ad.length - 1]);
            Class<?> records = Class.forName("com.torsano.accesscontrol.task.ScanConfig");
            records.getMethod("addBleResult", BluetoothDevice.class, byte[].class, int.class, packet.getClass())
                    .invoke(records.getConstructor().newInstance(), device, ad, -50, packet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the door SDK is not in this process", e);
        }
        handler.postDelayed(this, 100);
    }

    /** Serves a new GATT link of the phone: its service, and the phone's writes seen by the door. */
    private void link(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        reply.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(reply);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(reply);
        message.reset();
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
                if (frame[2] == CMD_OPEN) {
                    message.write(frame, 5, CHUNK_SIZE);
                }
                // the phone writes its next frame from this acknowledgement
                phone.onCharacteristicWrite(g, ch, status);
                if (frame[2] == CMD_OPEN && frame[3] + 1 == frame[4]) {
                    reply.setValue(new byte[]{0, frame[1], REPLY_OPEN, (byte) answer()});
                    phone.onCharacteristicChanged(g, reply);
                }
            }
        });
        // the link comes up once the phone's connect call has returned
        handler.post(() -> link.notifyConnection(device.getAddress()));
    }

    private int answer() {
        String[] parts = message.toString(StandardCharsets.UTF_8).replace("\0", "").split("\\|");
        message.reset();
        if (!community.equals(parts[0])) {
            return AREA_UNMATCHED;
        }
        if (parts.length < 3 || !token.equals(parts[2])) {
            return UNAUTHORIZED;
        }
        opened.add(parts[1]);
        return OPENED;
    }
}
