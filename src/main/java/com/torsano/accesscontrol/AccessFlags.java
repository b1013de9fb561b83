/*
 * A process-wide switch, shared by the open-door and scan tasks, that turns scanning on or off.
 */
package com.torsano.accesscontrol;

public class AccessFlags {

    public static boolean scanEnabled = true;

}
