/*
 * Picks the concrete scan, connect and transport step for an access config from its transport
 * type. The type checks differ between methods. createOpenTask tests for TYPE_BLE, so any other
 * type gets the Wi-Fi class. The other two test for TYPE_WIFI, so any other type gets the
 * Bluetooth class.
 */
package com.torsano.accesscontrol.task;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.ble.connect.BleConnectHandler;
import com.torsano.accesscontrol.ble.connect.LegacyOpenTask;
import com.torsano.accesscontrol.ble.operate.WifiTransportTask;
import com.torsano.accesscontrol.ble.operate.BondedTransportTask;
import com.torsano.accesscontrol.ble.operate.UnbondedTransportTask;
import com.torsano.accesscontrol.scan.BleDeviceScanner;
import com.torsano.accesscontrol.scan.BleScanner;
import com.torsano.accesscontrol.scan.LegacyScanTask;
import com.torsano.accesscontrol.scan.WifiRetryScanner;

public class TaskFactory {
    public TaskFactory() {
    }

    /**
     * TYPE_BLE gives BleScanner; every other type gives WifiRetryScanner. Both receive the cache
     * flag.
     */
    public static AuthScanTask createOpenTask(AccessConfig device, Object payload, boolean isUseCacheDevice, TaskHost interaction) {
        return device.getType() == AccessConfig.TYPE_BLE ? new BleScanner(device, isUseCacheDevice) : new WifiRetryScanner(device, isUseCacheDevice);
    }

    /**
     * TYPE_WIFI gives LegacyScanTask; every other type gives BleDeviceScanner.
     */
    public static AuthScanTask createScanTask(AccessConfig device, Object payload, TaskHost interaction) {
        return device.getType() == AccessConfig.TYPE_WIFI ? new LegacyScanTask(device) : new BleDeviceScanner(device);
    }

    /**
     * TYPE_WIFI gives LegacyOpenTask with the cache flag. Every other type gives
     * BleConnectHandler, which is not passed the flag.
     */
    public static DoorOpenTask createDeviceTask(AccessConfig device, Object payload, TaskHost interaction, boolean isUseCacheDevice) {
        return device.getType() == AccessConfig.TYPE_WIFI ? new LegacyOpenTask(device, isUseCacheDevice) : new BleConnectHandler(device);
    }

    public static DoorOperation createTransportTask(AccessConfig device, Object payload, TaskHost interaction) {
        // Returns null for any stage other than 1.
        if (device.getStage() != 1) {
            return null;
        } else {
            // device must be a DoorRequest. For types other than 1, a non-null byte flag on the
            // scan packet selects the bonded transport, so the scan config and its packet must
            // be set.
            return device.getType() == AccessConfig.TYPE_WIFI ? new WifiTransportTask((DoorRequest)device) : (interaction.getScanConfig().getPacket().getByteFlag() != null ? new BondedTransportTask((DoorRequest)device) : new UnbondedTransportTask((DoorRequest)device));
        }
    }
}
