package org.linphone.core;

/**
 * Stand-in for linphone's listener base class: every notification has an empty default body, and
 * users override the ones they need. Part of the plain linphone stand-in (see LinphoneCore).
 */
public class LinphoneCoreListenerBase {

    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
    }

    public void ecCalibrationStatus(LinphoneCore lc, LinphoneCore.EcCalibratorStatus status, int delayMs, Object data) {
    }
}
