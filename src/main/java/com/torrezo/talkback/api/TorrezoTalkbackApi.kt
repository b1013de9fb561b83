/*
 * Public entry point of the talkback SDK. init ignores overlapping calls and sets the token. It
 * then initializes the Go network client once, refreshes its header and sends a phone-based auth
 * check, whose result ResultForwarder passes to an InitResultDispatcher built with the listener,
 * keys and activity. Door opening goes to DoorAccessManager, volume and instance checks go to
 * Linphone, and the remaining intercom calls go to VisualIntercomHelper. The init flags are public
 * mutable state read by isInitTalkback and isInitBluetooth.
 */
package com.torrezo.talkback.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView
import app.access.adapter.InitResultDispatcher
import app.access.adapter.OpenDoorCallback
import app.access.adapter.ResultForwarder
import app.access.door.DoorAccessManager
import app.talkback.helper.VisualIntercomHelper
import com.torrezo.talkback.listener.TorrezoNetworkRequestListener
import com.torrezo.talkback.listener.OnInitListener
import com.torrezo.talkback.listener.OnOpenDoorListener
import com.torrezo.talkback.module.UserInfo
import com.torrezo.talkback.network.Go
import org.json.JSONObject
import org.linphone.LinphoneManager
import org.linphone.LinphoneUtils

/**
 * 对外的 api 接口
 */
object TorrezoTalkbackApi {

    /**
     * Handler on the main looper; anything posted to it runs on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())
    private var mContext: Context? = null

    /**
     * Read back by isInitTalkback and isInitBluetooth; this object itself never assigns them.
     */
    var mIsInitTalkback = false
    var mIsInitBluetooth = false

    /**
     * Set true when init starts; while it is true, later init calls return without doing anything.
     */
    var mIsIniting = false
    /**
     * Makes sure initGo and setHost run only once for the lifetime of this object.
     */
    private var mIsInitGo = false


    var TAG = "TorrezoTalkbackApi"

    /**
     * True only when LinphoneManager.getInstance returns non-null.
     */
    fun canGetLinPhoneInstance(): Boolean {
        return LinphoneManager.getInstance() != null
    }

    fun clearCacheInfo() {
        DoorAccessManager.clearCacheInfo()
    }

    /**
     * The listener receives the door name already converted to NetworkResult.
     */
    fun getCallDoorName(listener: TorrezoNetworkRequestListener<String>) {
        VisualIntercomHelper.queryCallDoorName(listener)
    }

    fun getCallNb(): Int = VisualIntercomHelper.getCallCount()

    fun getCallUnitName(unitCode: String, listener: TorrezoNetworkRequestListener<String>) {
        VisualIntercomHelper.queryCallUnitName(unitCode, listener)
    }

    fun getDoorUnitCode(): String = VisualIntercomHelper.getDoorUnitCode()

    fun getStreamsRunningFlag(): Boolean = VisualIntercomHelper.isStreamsRunning()

    fun getVisualIntercomSpeakerEnable(): Boolean = VisualIntercomHelper.getSpeakerEnable()

    fun init(
        context: Application,
        activity: Activity,
        token: String,
        telephone: String,
        appKey: String,
        appSecret: String,
        listener: OnInitListener
    ) {
        // An overlapping call returns here without notifying its listener.
        if (mIsIniting) {
            Log.d(TAG, "正在初始化，请稍等")
            return
        }

        mIsIniting = true

        mContext = context

        // Set before initGo so that the first initialization reads this token.
        Go.setToken(token)

        // 只需要初始化一次就行
        if (!mIsInitGo) {
            // 初始化 Go
            Go.initGo(context)
            // The host is set only together with initGo, once for the lifetime of this object;
            // the setting tsz.url.torrezo points it at another server (e.g. this machine's stand-in).
            Go.setHost(System.getProperty("tsz.url.torrezo", "https://api.service.example/api/"))
            mIsInitGo = true
        }
        // initGo reads the token into the Authorization header only once; a later call's token
        // replaces it here.
        Go.refreshHeader()

        // Holds the listener, context, keys and activity for the step that follows the auth check.
        val initResultDispatcher = InitResultDispatcher(
            listener,
            context,
            appKey,
            appSecret,
            activity
        )

        // Only userTelephone comes from the caller; the other body fields are fixed.
        val jsonObject = JSONObject()
        jsonObject.put("projectUidThird", "YOUR_PROJECT_UID")
        jsonObject.put("sourceData", "51")
        jsonObject.put("sourceDataType", "2")
        jsonObject.put("userTelephone", telephone)

        // 按手机号校验权限，结果交给初始化流程继续处理
        Go.getObject(
            "DoorManager/v1/checkAuthByPhone",
            jsonObject,
            UserInfo::class.java,
            null,
            null,
            ResultForwarder(initResultDispatcher)
        )
    }

    fun initTalkBackSurface(videoSurface: SurfaceView, captureSurface: SurfaceView) {
        VisualIntercomHelper.initSurfaces(videoSurface, captureSurface)
    }

    fun isInitBluetooth(): Boolean = mIsInitBluetooth

    fun isInitTalkback(): Boolean = mIsInitTalkback

    /**
     * Goes through DoorAccessManager, not through the intercom proxy that visualIntercomOpenDoor
     * uses.
     */
    fun openDoor(listener: OnOpenDoorListener) {
        DoorAccessManager.requestOpenDoor(OpenDoorCallback(listener))
    }

    /**
     * Uses the helper's lateinit context, so VisualIntercomHelper.init must have run first.
     */
    fun setReceiveActivity(packageName: String, classFullName: String) = VisualIntercomHelper.setIncallActivity(packageName, classFullName)

    fun setTalkBackSurfaceRelease() = VisualIntercomHelper.releaseTalkBackSurface()

    fun setTalkbackSurfaceEnable(needOpenVideo: Boolean) = VisualIntercomHelper.setTalkBackSurfaceEnable(needOpenVideo)

    fun setVideoCall(needOpenVideo: Boolean) = VisualIntercomHelper.setVideoCall(needOpenVideo)

    fun setVisualIntercomMicEnable(open: Boolean) = VisualIntercomHelper.setMicEnable(open)

    fun setVisualIntercomSpeakerEnable(open: Boolean) = VisualIntercomHelper.setSpeakerEnable(open)

    /**
     * Returns whatever LinphoneUtils reports for the given key code.
     */
    fun setVolume(keyCode: Int): Boolean = LinphoneUtils.onKeyVolumeAdjust(keyCode)

    fun startRinging() = VisualIntercomHelper.startRinging()

    fun startTalkback() = VisualIntercomHelper.startTalkback()

    fun stopRinging() = VisualIntercomHelper.stopRinging()

    /**
     * Does nothing while the helper's proxy is null.
     */
    fun stopTalkback() = VisualIntercomHelper.stopTalkback()

    fun visualIntercomAnswer() = VisualIntercomHelper.answerCall()

    fun visualIntercomHangup() = VisualIntercomHelper.hangupCall()

    fun visualIntercomOpenDoor() = VisualIntercomHelper.openDoor()
}
