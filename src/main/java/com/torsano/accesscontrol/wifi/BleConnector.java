/*
 * Manages one Android GATT connection to a BLE device at a time, shared through a process-wide
 * instance built on the application context. connect, disconnect, closeGatt and checkDisconnect
 * post their work to a main-looper handler. Changes to the shared gatt field and the disconnecting
 * flag therefore run in the order they were posted, and a reconnect first disconnects and closes
 * the old gatt. One ConnectGattCallback serves every connection. On a disconnected state it
 * broadcasts a state intent and closes the gatt, and it passes events on to the per-connect
 * ConnectStateListener and the longer-lived GattEventListener.
 */
package com.torsano.accesscontrol.wifi;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConnector {

    /**
     * Current connection, or null when none. It is assigned inside the runnable posted by connect
     * and cleared inside the runnable posted by closeGatt.
     */
    public BluetoothGatt gatt;

    public Context context;

    public BluetoothAdapter adapter;

    public BluetoothDevice device;

    public static BleConnector instance;

    public ConnectGattCallback gattCallback;

    /**
     * Set once a disconnect has been issued or a disconnected state has arrived, so later
     * disconnect calls do nothing for the same connection. The connect runnable sets it back to
     * false for each new gatt.
     */
    public boolean disconnecting = false;

    /**
     * Main-looper handler that runs every gatt change in posting order. Because connect posts its
     * runnable after the disconnect and closeGatt runnables, the old gatt is closed before the new
     * one is assigned.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public List<BluetoothGatt> gatts = new ArrayList<>();

    public ConnectStateListener connectListener;

    public GattEventListener gattEventListener;

    /**
     * Time in milliseconds at which the last connectGatt was issued. connect compares against it
     * to refuse reconnects that come too soon.
     */
    public long lastConnectTime;

    /**
     * Creates the instance lazily on the first call. Once it exists, the context passed to later
     * calls is ignored.
     */
    public static BleConnector getInstance(Context context) {
        if (instance == null) {
            instance = new BleConnector(context);
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance does not
     * hold an activity or other short-lived context.
     */
    public BleConnector(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Calls a public no-argument method named "refresh" on the gatt by reflection and returns its
     * boolean result, or false if the lookup or the call throws.
     */
    private boolean refreshGatt(BluetoothGatt gatt) {
        try {
            // getMethod throws NoSuchMethodException rather than returning null when the method is
            // absent, so a missing method ends in the catch block and yields false.
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                return ((Boolean) localMethod.invoke(gatt)).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void closeGatt() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                 if (gatt != null) {
                    // The refresh result is ignored; close runs either way.
                    refreshGatt(gatt);
                    gatt.close();
                    // A null gatt tells connect, discoverServices and disconnect that no
                    // connection exists.
                    gatt =null;
                }
            }
        });
    }

    public synchronized void clearConnectListener() {
        connectListener = null;
    }

    public synchronized void clearGattEventListener() {
        gattEventListener = null;
    }

    public synchronized void clearDevice() {
        device = null;
    }

    public void setGattEventListener(GattEventListener l) {
        this.gattEventListener = l;
    }


    /**
     * Returns true once the connect work is queued, not when the link is up; the outcome arrives
     * through the listener. With a gatt present and lastConnectTime at 10000, a call at 10800
     * gives a gap of 800, which is at most 1000, so it returns false and changes nothing. A call
     * at 11200 queues the disconnect, the close and then the new connect, in that order. With no
     * gatt there is no time check.
     */
    public boolean connect(final BluetoothDevice device, ConnectStateListener listener) {
        try {
            if (gatt != null) {
                if (System.currentTimeMillis() - lastConnectTime <= 1000) {
                    return false;
                }
                disconnect();
                closeGatt();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The listener is replaced before the old gatt is closed. The callback object is shared
        // across connections, so any later events from the old connection also reach this
        // listener.
        this.connectListener = listener;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Uses the adapter's own device object for the same address, and falls back to the
                // given device only if that lookup returns null.
                BleConnector.this.device = getAdapter().getRemoteDevice(device.getAddress());
                if (BleConnector.this.device == null) {
                    BleConnector.this.device = device;
                }
                // autoConnect is false, so the system makes one direct attempt. The shared
                // callback from getGattCallback receives the result.
                gatt = BleConnector.this.device.connectGatt(context, false, getGattCallback());
                // Reset so that disconnect acts on this new gatt.
                disconnecting = false;
                lastConnectTime = System.currentTimeMillis();
            }
        });

        return true;
    }


    /**
     * Needs a current gatt and a characteristic that carries the clientConfigUuid descriptor. The
     * result only says whether the descriptor write was queued; completion comes through
     * onDescriptorWrite.
     */
    public boolean enableNotification(BluetoothGattCharacteristic gattChara,
                               boolean enable) {
        // Enables local delivery of changes to onCharacteristicChanged. The descriptor write below
        // tells the remote device to start or stop sending.
        getGatt().setCharacteristicNotification(gattChara, enable);

        BluetoothGattDescriptor descriptor = gattChara
                .getDescriptor(BleConnector.clientConfigUuid);
        /* 设置通知 */
        descriptor
                .setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return getGatt().writeDescriptor(descriptor);
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Looks up the adapter through BluetoothManager on the first call and caches it for every
     * later call.
     */
    public BluetoothAdapter getAdapter() {
        if (adapter == null) {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = bm.getAdapter();
        }
        return adapter;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Polls every 1000 ms. While no disconnect has started, it queues one and schedules itself
     * again. Once disconnecting is set, it closes the gatt only if the field still holds the
     * object captured when this round was scheduled. Trace with gatt A: at 1 s it queues a
     * disconnect and re-arms, capturing A again. At 2 s disconnecting is true and gatt is still A,
     * so A is closed. If a new connection replaced A in the meantime, it is left open.
     */
    public void checkDisconnect() {
        final BluetoothGatt currentGatt = gatt;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!disconnecting) {
                    Log.i("haha", "check disconnect");
                    disconnect();
                    checkDisconnect();
                } else {
                    if (currentGatt == gatt) {
                        Log.i("haha", "check close gatt");
                        closeGatt();
                    }
                }

            }
        }, 1000);
    }

    /**
     * Posted to the handler, so it runs after any earlier posted work. Only the first call per
     * connection reaches gatt.disconnect. The gatt itself is closed later, either when the
     * callback sees the disconnected state or by checkDisconnect.
     */
    public void disconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disconnecting && gatt != null) {
                    disconnecting = true;
                    Log.i("haha", "bluetoothAdmin endConnect");
                    gatt.disconnect();

                }
            }
        });

    }


    /**
     * False when there is no connection. Results arrive through onServicesDiscovered.
     */
    public boolean discoverServices() {
        if (gatt != null) {
            return gatt.discoverServices();
        }
        return false;
    }

    /**
     * Descriptor that enableNotification looks up and writes with the enable or disable value.
     */
    public static final UUID clientConfigUuid = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Built on the first call and then reused for every connectGatt, so all connections report
     * through this single object.
     */
    public ConnectGattCallback getGattCallback() {
        if (gattCallback == null) {
            gattCallback = new ConnectGattCallback();
        }
        return gattCallback;
    }

    /**
     * Receives calls from the Bluetooth stack. The connection, discovery, read and write handlers
     * lock on the BleConnector so the synchronized clear methods cannot null a listener between
     * the check and the call.
     */
    private class ConnectGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            synchronized (BleConnector.this) {
                Log.i("jun", "----->关闭未关的连接" + status);
                // Marks the connection as disconnecting so later disconnect calls do nothing,
                // broadcasts an intent carrying type 1 and state false, and queues closeGatt. The
                // closeGatt call acts on the gatt field as it stands when the post runs, not on
                // the gatt parameter.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i("haha", "callback disconnect");
                    disconnecting = true;
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", 1);
                    mBundle.putBoolean("state", false);
                    Intent intent = new Intent("com.osasy.paklock_state");
                    intent.putExtras(mBundle);
                    context.sendBroadcast(intent);
                    BleConnector.this.closeGatt();
                }
                // Both listeners are told about every state change, including the disconnected
                // one, after the close has been queued.
                if (connectListener != null) {
                    connectListener.onConnectionState(gatt, status, newState);
                }
                if (gattEventListener != null) {
                    gattEventListener.onConnectionStateChanged(gatt, status, newState);
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            synchronized (BleConnector.this) {
                if (gattEventListener != null) {
                    gattEventListener.onServicesDiscovered(gatt, status);
                }

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            synchronized (BleConnector.this) {
                if (gattEventListener != null) {
                    gattEventListener.onCharacteristicRead(gatt, characteristic, status);
                }

            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (BleConnector.this) {
                if (gattEventListener != null) {
                    gattEventListener.onCharacteristicWrite(gatt, characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Reached for each notification or indication once enableNotification has taken
            // effect. This handler does not take the lock.
            if (gattEventListener != null) {
                gattEventListener.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Delivers the outcome of the descriptor write that enableNotification queued.
            if (gattEventListener != null) {
                gattEventListener.onDescriptorWrite(gatt, descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.i("haha", "onMtuChanged");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

    }

    /**
     * Per-connect listener passed to connect and removed by clearConnectListener. It receives only
     * connection state changes.
     */
    public interface ConnectStateListener {

        void onConnectionState(BluetoothGatt gatt, int status,
                               int newState);
    }

    /**
     * Longer-lived listener set with setGattEventListener and removed with clearGattEventListener.
     * It receives connection changes after the ConnectStateListener, and also discovery, read,
     * write, descriptor-write and change events.
     */
    public interface GattEventListener {
        void onCharacteristicRead(BluetoothGatt gatt,
                                   BluetoothGattCharacteristic characteristic, int status);


        void onServicesDiscovered(BluetoothGatt gatt, int status);


        void onCharacteristicWrite(BluetoothGatt gatt,
                                    BluetoothGattCharacteristic characteristic, int status);


        void onDescriptorWrite(BluetoothGatt gatt,
                                BluetoothGattDescriptor descriptor, int status);


        void onCharacteristicChanged(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic);

        void onConnectionStateChanged(BluetoothGatt gatt, int status,
                                      int newState);
    }

}
