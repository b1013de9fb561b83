package com.talleno.talkback.visualintercom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.talleno.talkback.net.bean.Result;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;
import com.talleno.talkback.sdk.TalkBackApi;
import com.talleno.talkback.util.PrefsHelper;

import org.linphone.LinphoneManager;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;

/**
 * The video intercom as the app sees it: configuration and start-up of the SIP service for one
 * account of one unit, and the controls of a door call, all carried out through TalkBackApi and
 * the linphone core.
 */
public class VisualIntercomProxy {

    /**
     * The setting (system property) that points the intercom server at another host, e.g. this
     * machine's backend stand-in; without it the production URL given to setDevEnvConfig is used.
     */
    public static final String HOST_SETTING = "tsz.url.intercom";

    /** True from initVisualIntercom until the SIP service is ready (TalkBackApi clears it). */
    public static volatile boolean mIsInitingVisalFalg = false;

    private static VisualIntercomProxy instance;

    private final String cloudTalkAccount;
    private final String unitCode;

    private VisualIntercomProxy(String cloudTalkAccount, String unitCode) {
        this.cloudTalkAccount = cloudTalkAccount;
        this.unitCode = unitCode;
    }

    /** Stores the app credentials that sign the requests and the intercom server's host. */
    public static void setDevEnvConfig(Context context, String devUrl, String url, String appKey, String appSecret) {
        PrefsHelper.setAppKey(context, appKey);
        PrefsHelper.setSecurityKey(context, appSecret);
        PrefsHelper.setDefaultHost(context, System.getProperty(HOST_SETTING, url));
        TalkBackApi.getInstance(context);
        TalkBackApi.resetRequestManager();
    }

    /** The proxy for this account and unit; a different account or unit replaces the previous one. */
    public static synchronized VisualIntercomProxy getInstance(Context context, String cloudTalkAccount, String unitCode) {
        if (instance == null || !TextUtils.equals(instance.cloudTalkAccount, cloudTalkAccount)
                || !TextUtils.equals(instance.unitCode, unitCode)) {
            instance = new VisualIntercomProxy(cloudTalkAccount, unitCode);
        }
        TalkBackApi.getInstance(context);
        return instance;
    }

    /** Fetches the unit's SIP server settings; the callback hears success (1) or failure. */
    public static void refreshIPSettings(Context context, String unitCode, TalkBackRequestCallback callback) {
        TalkBackApi.getInstance(context).refreshIPSettings(unitCode, callback);
    }

    /**
     * Starts the SIP service for the account. 1: started; 2: a start is already under way;
     * 3: no account; 4: the service could not be started.
     */
    public int initVisualIntercom(Context context, Activity activity) {
        if (mIsInitingVisalFalg) {
            return 2;
        }
        if (TextUtils.isEmpty(cloudTalkAccount)) {
            return 3;
        }
        if (activity != null && !PrefsHelper.hasPermissions(context, PrefsHelper.getRequiredPermissions())) {
            PrefsHelper.requestMissingPermissions(activity);
        }
        mIsInitingVisalFalg = true;
        TalkBackApi api = TalkBackApi.getInstance(context);
        if (!TextUtils.isEmpty(unitCode)) {
            api.setUnitCode(unitCode);
        }
        api.setPhoneNum(cloudTalkAccount);
        return api.startTalkBackService(0) ? 1 : 4;
    }

    public static boolean startTalkBack(Context context) {
        return TalkBackApi.getInstance(context).startTalkBackService(1);
    }

    public boolean stopTalkBack(Context context) {
        mIsInitingVisalFalg = false;
        return TalkBackApi.getInstance(context).stopTalkBackService();
    }

    public static void startRinging(TalkBackRequestCallback callback) {
        LinphoneManager manager = LinphoneManager.getInstance();
        if (manager == null) {
            callback.onResult(new Result<>(2, "talkback not started", null));
            return;
        }
        manager.startRinging();
        callback.onResult(new Result<>(1, "", null));
    }

    public static void stopRinging(TalkBackRequestCallback callback) {
        LinphoneManager manager = LinphoneManager.getInstance();
        if (manager == null) {
            callback.onResult(new Result<>(2, "talkback not started", null));
            return;
        }
        manager.stopRinging();
        callback.onResult(new Result<>(1, "", null));
    }

    public static int setIncallActivityInfo(Context context, String packageName, String activityName) {
        return TalkBackApi.setIncallActivity(context, packageName, activityName);
    }

    public static void initTalkBackSurface(SurfaceView videoSurface, SurfaceView captureSurface) {
        TalkBackApi.setVideoSurfaces(videoSurface, captureSurface);
    }

    public static void setTalkBackSurfaceEnable(boolean enable) {
        if (LinphoneManager.getLc() != null) {
            TalkBackApi.setVideoRunning(enable);
        }
    }

    public static void setTalkBackSurfaceRelease() {
        TalkBackApi.releaseVideo();
    }

    /** Answers the ringing door call. */
    public static boolean VisalIntercomAnswer() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            return false;
        }
        for (LinphoneCall call : lc.getCalls()) {
            if (call.getState() == LinphoneCall.State.IncomingReceived) {
                LinphoneManager.getInstance().stopRinging();
                try {
                    lc.acceptCall(call);
                    return true;
                } catch (LinphoneCoreException e) {
                    return false;
                }
            }
        }
        return false;
    }

    public static void VisalIntercomHangup() {
        TalkBackApi.hangUpAllCalls();
    }

    /** Sends the door station the unlock code. */
    public static boolean VisalIntercomOpenDoor() {
        return TalkBackApi.unlockDoor();
    }

    public static boolean setViedoCall(boolean enable) {
        return TalkBackApi.setVideoCall(enable);
    }

    /**
     * True while the current call carries media: a door station sends its video as early media,
     * so an incoming call's streams run from its arrival, and they stop when it ends.
     */
    public static boolean getStreamsRunningFlag() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        LinphoneCall call = lc == null ? null : lc.getCurrentCall();
        if (call == null) {
            return false;
        }
        LinphoneCall.State state = call.getState();
        return state == LinphoneCall.State.IncomingReceived || state == LinphoneCall.State.Connected
                || state == LinphoneCall.State.StreamsRunning;
    }

    public static boolean getVideoEnable() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        return lc != null && TalkBackApi.isVideoCall();
    }

    /** true mutes the microphone, false unmutes it. */
    public static boolean setVisalIntercomMicEnable(boolean enable) {
        return TalkBackApi.setMicEnable(enable);
    }

    public static boolean setVisalIntercomSpeakerEnable(boolean enable) {
        return TalkBackApi.setSpeakerEnable(enable);
    }

    public static boolean getVisalIntercomSpeakerEnable() {
        return TalkBackApi.getSpeakerEnable();
    }

    public static int getCallNb() {
        return TalkBackApi.getCallsCount();
    }

    public static String getDoorUnitCode() {
        return TalkBackApi.getDoorUnitCode();
    }

    public static void getCallUnitName(Context context, String unitCode, TalkBackRequestCallback<String> callback) {
        TalkBackApi.getInstance(context).getCallUnitName(unitCode, callback);
    }

    public static void getCallDoorName(Context context, TalkBackRequestCallback<String> callback) {
        TalkBackApi.getInstance(context).getCallDoorName(callback);
    }
}
