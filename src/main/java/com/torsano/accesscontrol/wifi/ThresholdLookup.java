/*
 * Chooses the signal level for an access point, per plug when the point lists power items. It uses
 * the primary level in BLE mode and the secondary level in any other mode. isAccessible tests the
 * point-level value for the current mode against a fixed floor.
 */
package com.torsano.accesscontrol.wifi;

import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.config.PowerItem;
import com.torsano.accesscontrol.protocol.frame.Packet;

public class ThresholdLookup {

    /**
     * A negative plugId, a null item list or no matching plug falls back to the access point's own
     * level. When plugs repeat, the first matching item wins.
     */
    public static int lookupSecondaryLevel(AccessPoint accessPoint, int plugId) {
        if (plugId < 0) {
            return accessPoint.getSecondaryLevel();
        }
        if (accessPoint.getPowerItems() != null) {
            for (PowerItem item : accessPoint.getPowerItems()) {
                if (item.getPlugId() == plugId) {
                    return item.getSecondaryLevel();
                }
            }
        }
        return accessPoint.getSecondaryLevel();
    }

    public static int lookupPrimaryLevel(AccessPoint accessPoint, int plugId) {
        if (plugId < 0) {
            return accessPoint.getPrimaryLevel();
        }
        if (accessPoint.getPowerItems() != null) {
            for (PowerItem item : accessPoint.getPowerItems()) {
                if (item.getPlugId() == plugId) {
                    return item.getPrimaryLevel();
                }
            }
        }
        return accessPoint.getPrimaryLevel();
    }

    /**
     * Only TYPE_BLE selects the primary level; every other mode, not just WiFi, takes the
     * secondary one.
     */
    public static int resolveLevel(AccessConfig config, Packet packet) {
        AccessPoint accessPoint = config.getAccessPoint(packet.getDeviceNo());
        if (config.getMode() == AccessConfig.TYPE_BLE) {
            return lookupPrimaryLevel(accessPoint, packet.getPlugId());
        } else {
            return lookupSecondaryLevel(accessPoint, packet.getPlugId());
        }
    }

    /**
     * Uses the access point's own level, never a per-plug one, and requires it to be strictly
     * above -99: -99 fails and -98 passes. Any mode other than WiFi or BLE always returns true.
     */
    public static boolean isAccessible(AccessConfig accessConfig, String deviceNo) {
        AccessPoint accessPoint = accessConfig.getAccessPoint(deviceNo);
        if (accessConfig.getMode() == AccessConfig.TYPE_WIFI) {
            return accessPoint.getSecondaryLevel() > min;
        } else if (accessConfig.getMode() == AccessConfig.TYPE_BLE) {
            return accessPoint.getPrimaryLevel() > min;
        }
        return true;
    }

    private static final int min = -99;

}
