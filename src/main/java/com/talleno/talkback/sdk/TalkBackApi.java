/*
 * Wraps a Linphone SIP core and a background TalkBack service behind one lazily created singleton,
 * plus static helpers for calls, DTMF, audio, video surfaces and server requests. Starting goes
 * through startTalkBackService. On a worker thread it either re-saves the SIP account into a ready
 * service or stops and restarts the service. A ServiceWaitThread then polls until the service is
 * ready and posts onServiceReady to the main thread, which picks codecs, adds an echo-calibration
 * listener and registers the number stored in PrefsHelper. Stopping deletes saved accounts, stops
 * the service and clears the stored number. The statics mAppContext and requestClient are set only
 * by the first getInstance call, so the static request helpers need that call first.
 */
package com.talleno.talkback.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.talleno.talkback.LinphoneService;
import com.talleno.talkback.api.RequestManager;
import com.talleno.talkback.util.MiscUtils;
import com.talleno.talkback.util.PrefsHelper;
import com.talleno.talkback.net.bean.CheckVisitorSameNameRequest;
import com.talleno.talkback.net.bean.ConfigInfo;
import com.talleno.talkback.net.bean.Result;
import com.talleno.talkback.net.bean.SubmitVisitorRegistrationRequest;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;

import org.libsdl.app.R;
import org.linphone.LinphoneManager;
import org.linphone.LinphonePreferences;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.PayloadType;
import org.linphone.mediastream.Version;
import org.linphone.mediastream.video.AndroidVideoWindowImpl;

public class TalkBackApi {

    private static final String TAG = "TalkBackApi";

    /**
     * Set by the constructor from the context of the first getInstance call; every instance method
     * reads it for preferences, resources and service intents.
     */
    public static Context mAppContext;
    /**
     * Current wait-for-ready thread; each restart replaces it, and the thread clears it once it
     * has posted setup.
     */
    private ServiceWaitThread serviceThread;
    /**
     * Echo-calibration listener, created in onServiceReady and added to the core there.
     */
    private LinphoneCoreListenerBase coreListener;
    /**
     * Linphone preference store, assigned in onServiceReady or lazily in saveAccount and
     * saveCallAccount; setVideoCodecs dereferences it without a check, and stopLinphoneServer
     * skips account deletion while it is null.
     */
    private LinphonePreferences preferences;

    /**
     * Created in the constructor, so static helpers such as setUserFirstCall, addVisitor and
     * resetRequestManager dereference null unless getInstance has already run.
     */
    private static RequestManager requestClient;
    /**
     * Render and preview surfaces plus the window wrapping them: set by setVideoSurfaces, updated
     * by the window callbacks and cleared by releaseVideo.
     */
    private static SurfaceView sRenderSurface;
    private static SurfaceView sPreviewSurface;
    private static AndroidVideoWindowImpl sVideoWindow;
    /**
     * Returned by getCallsCount when there is no core, and passed as the type when stopping.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Serializes saveAccount, so two callers cannot both pass the duplicate check and both add the
     * same account.
     */
    static Object mLock = new Object();

    /**
     * Action of the intent used to start and stop the service; each use sets the app's own package
     * on the intent so it resolves inside this app.
     */
    private static final String ACTION_TALKBACK_SERVICE = "com.talleno.talkback.action.TALKBACKSERVICE";

    /**
     * Cleared when a stop begins and set back once the stop-time logout has cleared the stored
     * number.
     */
    public static volatile boolean cannAllowARegister = true;

    /**
     * In this class it is only logged and written through setIsNotCacheFlag.
     */
    private static boolean mIsNotCache = true;

    private static  TalkBackApi instance;

    /**
     * Private, so the single instance comes from getInstance; it stores the context and builds the
     * request client, both as statics shared with the static helpers.
     */
    private TalkBackApi(Context context){
        mAppContext = context;
        requestClient = new RequestManager(context);
        Log.i(TAG,"mIsNotCache:"+mIsNotCache);
    }

    /**
     * Returns 2 for an empty package and 3 for an empty activity name (the package check wins when
     * both are empty); returns 1 once both values are saved.
     */
    public static int setIncallActivity(Context context, String packageStr, String activityName){
        if(TextUtils.isEmpty(packageStr)){
            return 2;
        }
        if(TextUtils.isEmpty(activityName)){
            return 3;
        }
        Log.i(TAG,"setIncallActivityInfo packageStr:"+packageStr+" activityName:"+activityName);

        PrefsHelper.setActivityPackage(context,packageStr);
        PrefsHelper.setActivityName(context,activityName);
        return 1;
    }

    /**
     * Double-checked lazy creation: only the first caller's context is kept, and contexts passed
     * later are ignored.
     */
    public static TalkBackApi getInstance(Context context) {
        if (instance == null) {
            synchronized (TalkBackApi.class) {
                if (instance == null) {
                    instance = new TalkBackApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * Set true after a start thread finishes and false on stop; startTalkBackService reads it to
     * decide whether to skip a restart.
     */
    private boolean mIsRunning = false;
    private Object mLockRunning = new Object();

    /**
     * doFlag selects the mode. Mode 1 acts only when needLogout is true and runs under
     * mLockRunning. With the service running, ready and a live manager, it saves the stored number
     * on the stored domain. With the service running but not ready, it stops and restarts. With
     * the service down, it only restarts. Mode 2 clears the stored number and resets the running
     * and register flags. Any other doFlag does nothing.
     */
    private void logout(int doFlag , boolean needLogout, final int type){

        if(needLogout){
            synchronized (mLockRunning) {
                if(doFlag == 1) {
                    if (TalkBackApi.isServiceRunning(mAppContext, LinphoneService.class)) {
                        Log.i(TAG,"logout saveCreatedAccount in");
                        final String account = PrefsHelper.getMobileNum(mAppContext);
                        final String domain = PrefsHelper.getLinphoneAddress(mAppContext);
                        Log.i(TAG, "logout mobileNum:" + account);
                        // All three must hold: a ready service, a live manager and a stored
                        // number; if any one is missing, this falls through to a full stop and
                        // restart.
                        if (LinphoneService.isReady() && LinphoneManager.getInstanceWithNoException() != null && !TextUtils.isEmpty(account)) {
                            Log.i(TAG, "logout saveCreatedAccount account:" + account);
                            // The number serves as both user name and password.
                            saveAccount(account, account, domain, type);
                        } else {
                            Log.i(TAG, "logout saveCreatedAccount LinphoneManager instance is null stopLinServer");
                            stopLinphoneServer();
                            restart();
                        }
                        Log.i(TAG,"logout saveCreatedAccount out");
                    }else {
                        restart();
                    }
                }
            }
        }

        // Runs outside the lock and whatever needLogout is.
        if(doFlag == 2) {
            PrefsHelper.setMobileNum(mAppContext, "");
            mIsRunning = false;
            cannAllowARegister = true;
        }
    }

    /**
     * Stores the number first because startTalkBackService reads it back from preferences and
     * returns false when it is empty; type 0 lets a service that is already running and ready be
     * left alone.
     */
    public static void startServiceWithPhone(Context context, String phoneNum){
        TalkBackApi.getInstance(context).setPhoneNum(phoneNum);
        TalkBackApi.getInstance(context).startTalkBackService(0);

    }

    /**
     * Wraps both surfaces in one video window. Its callbacks attach render and preview to the
     * current core as the surfaces appear and detach them as they go, and each callback skips the
     * core when none exists.
     */
    public static void setVideoSurfaces(SurfaceView renderSurface, SurfaceView previewSurface) {
        TalkBackApi.sRenderSurface = renderSurface;
        TalkBackApi.sPreviewSurface = previewSurface;
        sVideoWindow = new AndroidVideoWindowImpl(sRenderSurface, sPreviewSurface,
                new AndroidVideoWindowImpl.VideoWindowListener() {
                    @Override
                    public void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface) {
                        if(LinphoneManager.getLc()!=null){
                            LinphoneManager.getLc().setVideoWindow(vw);
                        }
                        // Keeps the surface handed back by the window, so later pause and resume
                        // calls act on it.
                        sRenderSurface = surface;
                    }

                    @Override
                    public void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl vw) {
                        LinphoneCore lc =  LinphoneManager.getLc();
                        if (lc != null) {
                            lc.setVideoWindow(null);
                        }
                    }

                    @Override
                    public void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface) {
                        sPreviewSurface = surface;
                        if(LinphoneManager.getLc()!=null){
                            LinphoneManager.getLc().setPreviewWindow(sPreviewSurface);
                        }
                    }

                    @Override
                    public void onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl vw) {
                        if(LinphoneManager.getLc()!=null){
                            LinphoneManager.getLc().setPreviewWindow(null);
                        }
                    }
                });
    }

    /**
     * Resume runs surface first, then window attach; pause runs in reverse, detach first, then
     * surface. On non-armv8 devices the render surface must be a GLSurfaceView, or the cast
     * throws. Locking on the window keeps attach and detach from interleaving.
     */
    public static void setVideoRunning(Boolean running) {
        if(running) {
            if (sRenderSurface != null && !Version.isArmv8())	{
                ((GLSurfaceView)sRenderSurface).onResume();
            }
            if(sVideoWindow!=null){
                synchronized(sVideoWindow) {
                    LinphoneCore lc = LinphoneManager.getLc();
                    if (lc != null) {
                        lc.setVideoWindow(sVideoWindow);
                    }
                }
            }
        }else {
            if(sVideoWindow!=null){
                synchronized(sVideoWindow) {
                    LinphoneCore lc = LinphoneManager.getLc();
                    if (lc != null) {
                        lc.setVideoWindow(null);
                    }
                }
            }
            if (sRenderSurface != null && !Version.isArmv8()) {
                ((GLSurfaceView) sRenderSurface).onPause();
            }
        }
    }

    /**
     * The second argument becomes the SIP password; onServiceReady passes the number for both.
     */
    private void registerAccount(String mobileNum, String name, String domain) {
        saveAccount(mobileNum, name, domain, 0);
    }

    public static void setUserFirstCall(String unitId, String roomCode, String uid, int type, String xid, final TalkBackRequestCallback<Boolean> callback) {
        // unitId, roomCode, uid and xid are checked in that order; the first empty one is answered
        // at once through the callback with code 2 and nothing is sent. When all pass, the request
        // client answers later.
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "setUserFirstCall unitId is null.");
            Result<Boolean> unitNull = new Result<>(2, "unitId is null", null);
            callback.onResult(unitNull);
            return;
        }
        if (TextUtils.isEmpty(roomCode)) {
            Log.e(TAG, "setUserFirstCall roomCode is null.");
            Result<Boolean> roomCodeNull = new Result<>(2, "roomCode is null", null);
            callback.onResult(roomCodeNull);
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "setUserFirstCall uid is null.");
            Result<Boolean> uidNull = new Result<>(2, "uid is null", null);
            callback.onResult(uidNull);
            return;
        }
        if (TextUtils.isEmpty(xid)) {
            Log.e(TAG, "setUserFirstCall xid is null.");
            Result<Boolean> xidNull = new Result<>(2, "xid is null", null);
            callback.onResult(xidNull);
            return;
        }
        requestClient.setUserFirstCall(unitId, roomCode, uid, type, xid, callback);
    }

    /***
     * 添加访客
     * @param xid
     * @param unitId
     * @param name
     * @param beginTime
     * @param endTime
     * @param path
     * @param callback
     */
    public static void addVisitor(String xid, String unitId, String name, long beginTime, long endTime, String path, TalkBackRequestCallback callback) {
        // Validation answers synchronously and stops at the first failure: an empty xid gives code
        // 7, an empty unitId gives code 8, an empty name or path gives code 2, and an end time
        // before the begin time gives code 2. Equal times pass.
        if (TextUtils.isEmpty(xid)) {
            Log.e(TAG, "addVisitor xid is null.");
            Result<Boolean> roomCodeNull = new Result<>(7, "roomCode is null", null);
            callback.onResult(roomCodeNull);
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "addVisitor unitId is null.");
            Result<Boolean> uidNull = new Result<>(8, "uid is null", null);
            callback.onResult(uidNull);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Log.e(TAG, "addVisitor visitorName is null.");
            Result<Boolean> uidNull = new Result<>(2, "visitorName is null", null);
            callback.onResult(uidNull);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "addVisitor path is null.");
            Result<Boolean> uidNull = new Result<>(2, "photo path is null", null);
            callback.onResult(uidNull);
            return;
        }
        if (endTime < beginTime) {
            Log.e(TAG, "addVisitor endTime is small start time");
            Result<Boolean> endTimeSmall = new Result<>(2, "visitor end time need to after start time", null);
            callback.onResult(endTimeSmall);
            return;
        }
        SubmitVisitorRegistrationRequest mRequest = new SubmitVisitorRegistrationRequest();
        mRequest.setXid(xid);
        // unitId must parse as an int; a value such as "12a" throws NumberFormatException here and
        // never reaches the callback.
        mRequest.setUnitId(Integer.parseInt(unitId));
        mRequest.setVisitorName(name);

        mRequest.setBeginTime(beginTime);
        mRequest.setEndTime(endTime);

        // A second request carrying the same unit, name and device id, handed to the client
        // together with the registration.
        CheckVisitorSameNameRequest mQueryRequest = new CheckVisitorSameNameRequest();
        mQueryRequest.setUnitId(Integer.parseInt(unitId));
        mQueryRequest.setVisitorName(name);
        mQueryRequest.setXid(xid);
        Log.e(TAG, "addVisitor mRequest:" + mRequest.toString());
        // The photo at path is read and sent as Base64 alongside both requests.
        String img = MiscUtils.readFileAsBase64(path);
        requestClient.addVisitor(mQueryRequest, mRequest, img, callback);
    }

    /**
     * Builds and saves a SIP account with the given transport and a 120-second expiry, adding push
     * contact parameters when push is enabled; a failed save is only printed.
     */
    private void configureAccount(String accountName, String domain, String password, LinphoneAddress.TransportType type) {
        LinphonePreferences.AccountBuilder builder = new LinphonePreferences.AccountBuilder(LinphoneManager.getLc()).setUsername(accountName).setDomain(domain).setPassword(password);
        if (mAppContext.getResources().getBoolean(R.bool.enable_push_id)) {
            String regId = preferences.getPushNotificationRegistrationID();
            String appId = mAppContext.getString(R.string.push_sender_id);
            // Contact parameters are added only when a push registration id exists and push
            // notifications are enabled in preferences.
            if (regId != null && preferences.isPushNotificationEnabled()) {
                String contactInfos = "app-id=" + appId + ";pn-type=google;pn-tok=" + regId;
                builder.setContactParameters(contactInfos);
            }
        }
        try {
            builder.setTransport(type);
            builder.setExpires("120");
            builder.saveNewAccount();
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }

    public static void setIsNotCacheFlag(boolean isNotCache){
        Log.i(TAG,"setIsNotCacheFlag flag:"+isNotCache);
        mIsNotCache = isNotCache;
    }

    /**
     * Stops ringing, sends DTMF '0' on the current call, then turns the speaker on and unmutes the
     * mic (setMicEnable passes its flag to muteMic, so false unmutes). Returns false when the
     * manager or core is missing; without a core, ringing has already been stopped.
     */
    public static boolean unlockDoor() {
        LinphoneManager linphoneManager = LinphoneManager.getInstance();
        if (linphoneManager == null) {
            return false;
        }
        linphoneManager.stopRinging();
        LinphoneCore linphoneCore = LinphoneManager.getLc();
        if (linphoneCore == null) {
            return false;
        }
        linphoneCore.sendDtmf('0');

        setSpeakerEnable(true);
        setMicEnable(false);
        return true;
    }

    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        // Matches the service class name against each running service that ActivityManager
        // reports.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void hangUpAllCalls() {
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc != null) {
            lc.terminateAllCalls();
        }
    }

    /***
     * 视频通话，设置视频通话
     * @param enable
     * @return true:设置成功  false:设置失败
     */
    public static boolean setVideoCall(boolean enable) {
        // Switches video by updating the current call with a copy of its parameters; updateCall
        // must return 0 for this to return true, and any other value gives false.
        if (LinphoneManager.getLc() == null) {
            return false;
        }
        LinphoneCall call = LinphoneManager.getLc().getCurrentCall();
        if (call == null) {
            return false;
        }
        LinphoneCallParams params = call.getCurrentParamsCopy();
        params.setVideoEnabled(enable);
        return LinphoneManager.getLc().updateCall(call, params) == 0;
    }

    /***
     * 设置是否为视频通话
     * @param enable
     * @return true:设置成功  false:设置失败
     */
    public static boolean enableVideo(boolean enable) {
        // Returns false when there is no core or current call; otherwise the manager's addVideo
        // does the work, and true is returned whenever the manager exists.
        if (LinphoneManager.getLc() == null) {
            return false;
        }
        LinphoneCall call = LinphoneManager.getLc().getCurrentCall();
        if (call == null) {
            return false;
        }
        LinphoneCallParams params = call.getCurrentParamsCopy();
        params.setVideoEnabled(enable);
        LinphoneManager linphoneManager = LinphoneManager.getInstance();
        if (linphoneManager != null) {
            linphoneManager.addVideo();
            return true;
        }
        return false;
    }

    /***
     * 获取当前通话个数
     * @return
     */
    public static int getCallsCount() {
        // Gives 0 when no core exists.
        return LinphoneManager.getLc() != null ? LinphoneManager.getLc().getCallsNb() : DEFAULT_VALUE;
    }

    public static boolean setMicEnable(boolean enabled) {
        // The flag goes straight to muteMic, so true mutes the microphone and false unmutes it;
        // false is returned only when there is no core.
        Log.i(TAG, "setVisalIntercomMicEnable " + " enable:" + enabled);
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            return false;
        }
        lc.muteMic(enabled);
        return true;
    }

    public static String getDoorUnitCode() {
        // Returns an empty string when there is no core, no current call, an empty remote user
        // name, or a name without an underscore.
        Log.e(TAG, "getDoorUnitCode in");
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        String unitCode = "";
        if (lc != null) {
            LinphoneCall call = lc.getCurrentCall();
            if (call == null) {
                Log.e(TAG, "getDoorUnitCode call is null.");
                return unitCode;
            }
            String doorname = call.getRemoteAddress().getUserName();
            Log.e(TAG, "getDoorUnitCode in");
            if (!TextUtils.isEmpty(doorname)) {
                // Joins the first two parts separated by "_", so "12_34_gate" gives "1234"; a name
                // with fewer parts gives no unit code.
                String[] parts = doorname.split("_");
                if (parts.length > 1) {
                    unitCode = parts[0] + parts[1];
                }

            }
        }
        Log.e(TAG, "getDoorUnitCode out unitCode:" + unitCode);
        return unitCode;
    }

    public static boolean setSpeakerEnable(boolean enable) {
        // Returns false only when there is no core.
        Log.i(TAG, "setVisalIntercomSpeakerEnable " + " enable:" + enable);
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            return false;
        }
        lc.enableSpeaker(enable);
        return true;
    }

    public static boolean isVideoCall(){
        // False when there is no core or no current call.
        LinphoneCore lc = LinphoneManager.getLc();
        LinphoneCall call = lc != null ? lc.getCurrentCall() : null;
        if (call != null) {
            return call.getCurrentParamsCopy().getVideoEnabled();
        }
        return false;
    }

    private boolean stopTalkBackInternal(final boolean needlogout) {
        // Returns false and changes nothing when no number is stored. Otherwise it blocks
        // re-registration, deletes accounts and stops the service on the calling thread. Clearing
        // the stored number happens on a worker thread, so the number can still be read briefly
        // after this returns.
        String account = PrefsHelper.getMobileNum(mAppContext);
        if (TextUtils.isEmpty(account)) {
            Log.i(TAG, "no phonenum....");
            return false;
        }
        cannAllowARegister = false;
        stopLinphoneServer();

        new Thread(new Runnable() {

            public void run() {
                logout(2, needlogout, DEFAULT_VALUE);
            }
        }).start();

        mIsRunning = false;
        return true;
    }

    /**
     * 获取麦克静音状态
     *
     * @return true:静音  false：未静音
     */
    public static boolean getMicEnable() {
        // Reports the core's mute state; with no core it also returns false, which looks the same
        // as unmuted.
        Log.i(TAG, "getVisalIntercomMicEnable " + " in");
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            return false;
        }
        Log.i(TAG, "getVisalIntercomMicEnable " + " out enable:" + lc.isMicMuted());
        return lc.isMicMuted();
    }

    public static boolean getSpeakerEnable() {
        // Also returns false when there is no core, which looks the same as speaker off.
        Log.i(TAG, "getVisalIntercomSpeakerEnable in");
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            return false;
        }
        Log.i(TAG, "getVisalIntercomSpeakerEnable out enable:" + lc.isSpeakerEnabled());
        return lc.isSpeakerEnabled();
    }

    /**
     * Enables only speex at 8000 Hz, PCMU and PCMA at any rate, and iLBC at 8000 Hz, plus opus at
     * 48000 Hz on non-armv8 devices; every other audio codec is disabled. For example, speex at
     * 16000 Hz ends up disabled. A codec that fails to toggle is printed and the loop goes on.
     */
    private void setAudioCodecs() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            return;
        }
        for (final PayloadType pt : lc.getAudioCodecs()) {
            Log.i(TAG,pt.getMime()+":"+pt.getRate()+":");
            boolean enabled = false;
            if((pt.getMime().equals("speex")&&pt.getRate()==8000)||(pt.getMime().equals("PCMU"))||(pt.getMime().equals("PCMA")||(pt.getMime().equals("iLBC")&&pt.getRate()==8000))){
                Log.i(TAG,"select audiio:"+pt.getMime().toString());
                enabled = true;
            }

            if(!Version.isArmv8() && pt.getMime().endsWith("opus") && pt.getRate()==48000){
                Log.i(TAG,"select audiio opus");
                enabled = true;
            }
            try {
                LinphoneManager.getLcIfManagerNotDestroyedOrNull().enablePayloadType(pt, enabled);
            } catch (LinphoneCoreException linphoneCoreException) {
                linphoneCoreException.printStackTrace();
            }
        }
    }

    /**
     * Turns on video for outgoing calls and automatic acceptance of video requests, asks for QVGA,
     * then enables H264 on every device and VP8 only on non-armv8 devices; all other video codecs
     * are disabled. preferences must already be set, which onServiceReady does before calling
     * this.
     */
    private void setVideoCodecs() {


        preferences.setInitiateVideoCall(true);
        preferences.setAutomaticallyAcceptVideoRequests(true);

        Log.i(TAG,"setPreferredVideoSize qvga");
        preferences.setPreferredVideoSize("qvga");

        LinphoneCore  lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            Log.e(TAG, "initVideoSettings lc is null");
            return;
        }


        for (final PayloadType pt : lc.getVideoCodecs()) {
            Log.i(TAG,"video = " +pt.getMime()+":"+pt.getRate()+":");
            boolean enabled = false;
            if (pt.getMime().equals("H264")) {
                Log.i(TAG,"select video H264");
                enabled = true;
            }

            Log.i(TAG,"initVideoSettings isArmv8:"+Version.isArmv8());
            if(!Version.isArmv8() && pt.getMime().equals("VP8")) {
                Log.i(TAG,"select video VP8");
                enabled = true;
            }
            try {
                LinphoneManager.getLcIfManagerNotDestroyedOrNull().enablePayloadType(pt, enabled);
            } catch (LinphoneCoreException linphoneCoreException) {
                linphoneCoreException.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread once the service is ready. Order matters: preferences is assigned
     * before setVideoCodecs uses it, codecs are chosen before the account is registered, and the
     * VisualIntercomProxy init flag is cleared last. With no core it returns before any of this
     * and leaves that flag unchanged.
     */
    private void onServiceReady() {
        Log.i(TAG, "onServiceReady 111");
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            Log.i(TAG, "onServiceReady 222");
            return;
        }
        Log.i(TAG, "onServiceReady 333");
        preferences = LinphonePreferences.instance();

        final String mobileNum = PrefsHelper.getMobileNum(mAppContext);
        final String domain = PrefsHelper.getLinphoneAddress(mAppContext);

        coreListener = new LinphoneCoreListenerBase() {

            @Override
            public void ecCalibrationStatus(LinphoneCore lc, LinphoneCore.EcCalibratorStatus status, int delayMs, Object data) {
                // After calibration, audio is routed back to the receiver. Echo cancellation is
                // turned off only when no echo was found and stays on after a finished or failed
                // run; other statuses leave it unchanged.
                LinphoneManager.getInstance().routeAudioToReceiver();

                if (status == LinphoneCore.EcCalibratorStatus.DoneNoEcho) {
                    LinphonePreferences.instance().setEchoCancellation(false);
                } else if (status == LinphoneCore.EcCalibratorStatus.Done) {
                    LinphonePreferences.instance().setEchoCancellation(true);
                } else if (status == LinphoneCore.EcCalibratorStatus.Failed) {
                    LinphonePreferences.instance().setEchoCancellation(true);
                }
            }
        };

        Log.i(TAG, "onServiceReady 444");

        setAudioCodecs();
        // Echo cancellation stays on until a calibration result turns it off.
        LinphonePreferences.instance().setEchoCancellation(true);
        setVideoCodecs();
        Log.i(TAG, "onServiceReady 555" + " mobileNum:" + mobileNum);
        lc.addListener(coreListener);
        registerAccount(mobileNum, mobileNum, domain);
        VisualIntercomProxy.mIsInitingVisalFalg = false;
        Log.i(TAG, "onServiceReady end" + " mIsInitingVisalFalg:" + VisualIntercomProxy.mIsInitingVisalFalg);
    }

    public static boolean sendPoundKey() {
        // Sends '#' as DTMF on the current call; returns false only when there is no core.
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            return false;
        }
        lc.sendDtmf('#');
        return true;
    }

    public static void resetRequestManager() {
        // requestClient exists only after getInstance has run.
        requestClient.reset();
    }

    /**
     * Drops the surface references, removes the render surface's touch listener and releases the
     * window; setVideoSurfaces must be called again before video can be shown.
     */
    public static void releaseVideo() {
        sPreviewSurface = null;
        if (sRenderSurface != null) {
            sRenderSurface.setOnTouchListener(null);
            sRenderSurface = null;
        }

        if (sVideoWindow != null) {
            sVideoWindow.release();
            sVideoWindow = null;
        }
    }

    /**
     * Stops and then starts the service by intent, using a foreground start on Android 8.0 and
     * later. It then replaces any pending wait thread with a new one that runs onServiceReady once
     * the service is ready. synchronized keeps two restarts from racing over serviceThread.
     */
    private synchronized void restartTalkBackService() {
        Intent intent = new Intent(ACTION_TALKBACK_SERVICE);
        intent.setPackage(mAppContext.getPackageName());
        mAppContext.stopService(intent);

        Log.e(TAG, "start service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAppContext.startForegroundService(intent);
        } else {
            mAppContext.startService(intent);
        }
        if (serviceThread != null) {
            serviceThread.interrupt();
            serviceThread = null;
        }
        serviceThread = new ServiceWaitThread();
        serviceThread.start();
    }

    // restart service
    private void restart() {

            restartTalkBackService();

    }

    public void getCallDoorName(final TalkBackRequestCallback<String> callback) {
        // Reads the remote user name of the current call and asks the server for its door name.
        // With no current call, the callback gets code 2 at once; with no core, the callback is
        // never called.
        Log.i(TAG, "getCallDoorName in");
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            LinphoneCall call = lc.getCurrentCall();
            if (call == null) {
                Log.e(TAG, "getCallDoorName call is null.");
                Result<String> doorNameNull = new Result<>(2, "", null);
                callback.onResult(doorNameNull);
                return;
            }
            String doorName = call.getRemoteAddress().getUserName();
            Log.i(TAG, "getCallDoorName doorName:" + doorName);
            requestClient.getDoorName(doorName, callback);
        }
        Log.i(TAG, "getCallDoorName out");
    }

    public void logoutTalkBack(String unitId, int accountType, String resNumber, final TalkBackRequestCallback<String> callback) {
        // Passes straight to the request client; the result arrives only through the callback.
        Log.i(TAG, "setTalkBackIsLogout in");
        requestClient.setTalkBackIsLogout(unitId, accountType, resNumber, callback);
        Log.i(TAG, "setTalkBackIsLogout out");
    }

    public void getCallUnitName(String doorName, final TalkBackRequestCallback<String> callback) {
        // Passes straight to the request client; the result arrives only through the callback.
        Log.i(TAG, "getCallUnitName in");
        requestClient.getUnitName(doorName, callback);
        Log.i(TAG, "getCallUnitName out");
    }

    public void saveAccount(String accountName, String password, String domain, final int type) {
        // Under mLock it picks TCP when the stored protocol is "0" and UDP otherwise, trims saved
        // accounts to at most two, and returns unchanged when account 0 already has the same user,
        // domain and transport. Otherwise it saves a new account with push parameters when
        // enabled.
        synchronized (mLock) {
            LinphoneAddress.TransportType transportType = LinphoneAddress.TransportType.LinphoneTransportUdp;
            if (PrefsHelper.getLinphoneProtype(mAppContext).equals("0")) {
                transportType = LinphoneAddress.TransportType.LinphoneTransportTcp;
            }
            if (preferences == null)
                preferences = LinphonePreferences.instance();
            // Each delete shifts later accounts down, so index 2 is removed until only two remain;
            // with five accounts, three deletions leave indexes 0 and 1.
            while (preferences.getAccountCount() > 2)
                preferences.deleteAccount(2);
            try {
                // An exception while reading account 0 is printed and treated as no match, so a
                // new account is saved.
                if (preferences.getAccountCount() > 0 && !TextUtils.isEmpty(preferences.getAccountUsername(0)) && preferences.getAccountUsername(0).equals(accountName) && preferences.getAccountDomain(0).equals(domain) &&
                        preferences.getAccountTransport(0).equals(transportType)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinphonePreferences.AccountBuilder builder = new LinphonePreferences.AccountBuilder(LinphoneManager.getLc()).setUsername(accountName).setDomain(domain).setPassword(password);

            if (mAppContext.getResources().getBoolean(R.bool.enable_push_id)) {
                String regId = preferences.getPushNotificationRegistrationID();
                String appId = mAppContext.getString(R.string.push_sender_id);
                if (regId != null && preferences.isPushNotificationEnabled()) {
                    String contactInfos = "app-id=" + appId + ";pn-type=google;pn-tok=" + regId;
                    builder.setContactParameters(contactInfos);
                }
            }

            try {
                builder.setTransport(transportType);
                // Registration expiry, in seconds.
                builder.setExpires("120");
                builder.saveNewAccount();
            } catch (LinphoneCoreException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean startTalkBackService(final int type) {
        // Returns false and clears the init flag when no number is stored. With a ready service,
        // mIsRunning true and type 0, it returns true at once without touching the service. In any
        // other case it logs in again on a worker thread, marks the API running afterwards, and
        // returns true before that work finishes.
        String phoneNum = PrefsHelper.getMobileNum(mAppContext);
        Log.i(TAG, "startTalkBackService()...." + phoneNum);
        if (TextUtils.isEmpty(phoneNum)) {
            Log.i(TAG, "no phonenum....");
            VisualIntercomProxy.mIsInitingVisalFalg = false;
            return false;
        }
        Log.i(TAG, "startTalkBackService()...mTalkBackApiIsRunningFlag:" + mIsRunning + " type:" + type);
        // Taken together this holds exactly when the service is ready, mIsRunning is true and type
        // is 0.
        if (LinphoneService.isReady() && mIsRunning && (!mIsRunning || type == 0)) {
            Log.e(TAG, "startTalkBackService()...mTalkBackApiIsRunningFlag is trur or type is 0");
            VisualIntercomProxy.mIsInitingVisalFalg = false;
            return true;
        }
        new Thread(new Runnable() {

            public void run() {
                logout(1, true, type);
                mIsRunning = true;
            }
        }).start();

        return true;
    }

    public boolean callPhone(String phoneNum) {
        // Prefixes "00" to the number. When the number starts with "w", every "w" becomes "1"
        // first, so "w23" dials "00123". Account 0 is made the default before dialing, and the
        // manager's result is returned.
        String lastPhoneNum = "00";
        if (phoneNum.startsWith("w")) {
            phoneNum = phoneNum.replace("w", "1");
        }
        lastPhoneNum = lastPhoneNum + phoneNum;
        Log.i(TAG, "VisialIntecomCallPhone phoneNum:" + lastPhoneNum);

        if (LinphonePreferences.instance() != null && LinphonePreferences.instance().getAccountCount() > 0) {
            LinphonePreferences.instance().setDefaultAccount(0);
        }
        if (LinphoneManager.getInstance() == null) {
            return false;
        }
        boolean res = LinphoneManager.getInstance().newOutgoingCallPhone(lastPhoneNum, lastPhoneNum);
        Log.i(TAG, "VisialIntecomCallPhone callRes:" + res);
        return res;
    }

    public boolean callNumber(String callNum, String displayName) {
        // Makes account 1 the default and sets its display name before dialing; if the manager is
        // missing, it returns false with those preference changes already made.
        LinphonePreferences mPrefs = LinphonePreferences.instance();
        mPrefs.setDefaultAccount(1);
        Log.i(TAG, "VisialIntecomCall displayName:" + displayName);
        mPrefs.setAccountDisplayName(1, displayName);
        Log.i(TAG, "VisialIntecomCall callNum:" + callNum);
        if (LinphoneManager.getInstance() == null) {
            return false;
        }
        boolean res = LinphoneManager.getInstance().newOutgoingCall(callNum, displayName);
        Log.i(TAG, "VisialIntecomCall callRes:" + res);
        return res;

    }

    public boolean addListener(LinphoneCoreListenerBase listener) {
        // Returns true only when both the core and the listener are non-null.
        boolean res = false;
        LinphoneCore mLinphoneCore = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (mLinphoneCore != null && listener != null) {
            mLinphoneCore.addListener(listener);
            res = true;
        }
        Log.i(TAG, "SetVisialIntecomListerner setFlag:" + res);
        return res;
    }

    public boolean removeListener(LinphoneCoreListenerBase listener) {
        // Returns true only when both the core and the listener are non-null.
        boolean res = false;
        LinphoneCore mLinphoneCore = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (mLinphoneCore != null && listener != null) {
            mLinphoneCore.removeListener(listener);
            res = true;

        }
        Log.i(TAG, "SetVisialIntecomListerner removeFlag:" + res);
        return res;
    }

    public TalkBackApi setPhoneNum(String phoneNum) {
        // Stores the number that start, stop and registration read back; returns this for
        // chaining.
        Log.i(TAG, "setPhoneNum()...." + phoneNum);
        PrefsHelper.setMobileNum(mAppContext, phoneNum);
        return this;
    }

    public void refreshIPSettings(String unitId, final TalkBackRequestCallback callback) {
        // Fetches server config for the unit. On success it stores the VoIP IP, port and protocol,
        // and saveAccount later reads the protocol to pick TCP or UDP; it reports code 1 with the
        // server code as text. On failure it reports code 2.
        Log.i(TAG, "haha refreshIPSettings unitId:" + unitId);
        requestClient.getConfigInfo(unitId, "tallenoApp", new TalkBackRequestCallback<ConfigInfo>() {
            @Override
            public void onResult(Result<ConfigInfo> result) {
                if (result.isSuccess()) {
                    ConfigInfo configInfo = result.getData();
                    PrefsHelper.setLinphoneIp(mAppContext, configInfo.getVoipServerIp());
                    PrefsHelper.setLinphonePort(mAppContext, configInfo.getVoipServerPort());

                    PrefsHelper.setLinphoneProtype(mAppContext, configInfo.getProtocol());
                    Log.i(TAG, "refreshIPSettings Voipserverip:" + configInfo.getVoipServerIp() + " Voipserverport:" + configInfo.getVoipServerPort() + " protocol:" + configInfo.getProtocol());
                    callback.onResult(new Result(1, result.getCode() + "", result.getMessage().toString()));

                } else {
                    callback.onResult(new Result(2, result.getCode() + "", result.getMessage()));
                }
            }

        });
    }

    public void saveCallAccount(String accountName, String password, String domain) {
        // Strips a leading "sip:" from user and domain, so "sip:100" becomes "100", then saves a
        // TCP account with push parameters when enabled. Unlike saveAccount, it runs no duplicate
        // check and sets no expiry.
        if (accountName.startsWith("sip:")) {
            accountName = accountName.substring(4);
        }
        if (domain.startsWith("sip:")) {
            domain = domain.substring(4);
        }
        if (preferences == null) {
            preferences = LinphonePreferences.instance();
        }

        Log.i(TAG, "saveCreatedAccount4CallPhone username:" + accountName + "; domain:" + domain);
        LinphonePreferences.AccountBuilder builder = new LinphonePreferences.AccountBuilder(LinphoneManager.getLc()).setUsername(accountName).setDomain(domain).setPassword(password);

        builder.setTransport(LinphoneAddress.TransportType.LinphoneTransportTcp);
        if (mAppContext.getResources().getBoolean(R.bool.enable_push_id)) {
            String regId = preferences.getPushNotificationRegistrationID();
            String appId = mAppContext.getString(R.string.push_sender_id);
            if (regId != null && preferences.isPushNotificationEnabled()) {
                String contactInfos = "app-id=" + appId + ";pn-type=google;pn-tok=" + regId;
                builder.setContactParameters(contactInfos);
            }
        }

        try {
            builder.saveNewAccount();
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }


    // Waits until the Linphone service is ready, then finishes setup on the main thread.
    private class ServiceWaitThread extends Thread {
        public void run() {
            // Polls every 30 ms until the service reports ready, then posts the setup to the main
            // thread.
            while (!LinphoneService.isReady()) {
                try {
                    Log.i(TAG, "linphone sleep");
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onServiceReady();
                }
            });
            // Clears the shared reference once setup has been posted.
            serviceThread = null;
        }
    }

    // 设置设备id
    public TalkBackApi setXid(String xid) {
        Log.i(TAG, "setXid()...." + xid);
        PrefsHelper.setXid(mAppContext, xid);
        return this;
    }

    public TalkBackApi setUnitCode(String unitCode) {
        // Stores the unit code; returns this for chaining.
        PrefsHelper.setVoipUnit(mAppContext, unitCode);
        return this;
    }

    public boolean stopTalkBackService() {
        Log.i(TAG, "stopTalkBackService");
        // Logs out via stopTalkBackInternal with needlogout true; stopTalkBackServiceNoLogout is
        // the same path with false.
        return stopTalkBackInternal(true);
    }
    //don't logout  before
    public boolean stopTalkBackServiceNoLogout() {
        Log.i(TAG, "stopTalkBackServiceNoNeedLogout");
        return stopTalkBackInternal(false);
    }

    public void stopLinphoneServer() {
        // Deletes every saved account by removing index 0 once per account, since later accounts
        // shift down. Accounts are kept when there is no live core or preferences was never set;
        // the service is stopped in every case.
        if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null && preferences != null) {
            int deleteCount = preferences.getAccountCount();
            for (int i = 0; i < deleteCount; i++) {
                preferences.deleteAccount(0);
            }
        }
        Intent intent = new Intent(ACTION_TALKBACK_SERVICE);
        intent.setPackage(mAppContext.getPackageName());
        mAppContext.stopService(intent);
    }

    /**
     * Bound to the main looper; only post is used, so onServiceReady runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
