package com.torsano.accesscontrol.protocol.frame;

/**
 * Decides whether the user may open the device an advertisement names.
 */
public interface DeviceRules {
    boolean hasPermission(String text, int type);
}
