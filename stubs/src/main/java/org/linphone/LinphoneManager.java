package org.linphone;

import android.content.Context;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;

/**
 * Stand-in for linphone's LinphoneManager (part of the plain linphone stand-in, see
 * org.linphone.core.LinphoneCore): the process-wide owner of the core, created by the app's SIP
 * service and destroyed with it. The static getters answer null while no manager exists.
 */
public class LinphoneManager {

    private static LinphoneManager instance;

    private final Context context;
    private final LinphoneCore lc = new LinphoneCore();
    private boolean ringing;

    private LinphoneManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LinphoneManager createAndStart(Context context) {
        if (instance == null) {
            instance = new LinphoneManager(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.lc.terminateAllCalls();
            instance = null;
        }
    }

    public static synchronized LinphoneManager getInstance() {
        return instance;
    }

    public static synchronized LinphoneManager getInstanceWithNoException() {
        return instance;
    }

    public static synchronized LinphoneCore getLc() {
        return instance == null ? null : instance.lc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return getLc();
    }

    public Context getContext() {
        return context;
    }

    public void startRinging() {
        ringing = true;
    }

    public void stopRinging() {
        ringing = false;
    }

    public boolean isRinging() {
        return ringing;
    }

    /** Turns video on for the current call. */
    public boolean addVideo() {
        LinphoneCall call = lc.getCurrentCall();
        if (call == null) {
            return false;
        }
        LinphoneCallParams params = call.getCurrentParamsCopy();
        params.setVideoEnabled(true);
        return lc.updateCall(call, params) == 0;
    }

    public void routeAudioToReceiver() {
        lc.enableSpeaker(false);
    }

    /** A phone call through the default account; false when no account is set up. */
    public boolean newOutgoingCallPhone(String to, String displayName) {
        return newOutgoingCall(to, displayName, false);
    }

    /** A video intercom call through the default account; false when no account is set up. */
    public boolean newOutgoingCall(String to, String displayName) {
        return newOutgoingCall(to, displayName, LinphonePreferences.instance().shouldInitiateVideoCall());
    }

    private boolean newOutgoingCall(String to, String displayName, boolean video) {
        LinphonePreferences prefs = LinphonePreferences.instance();
        int account = prefs.getDefaultAccountIndex();
        if (to == null || to.isEmpty() || account < 0) {
            return false;
        }
        String address = to.contains("@") ? to : to + "@" + prefs.getAccountDomain(account);
        lc.invite(address, video);
        return true;
    }
}
