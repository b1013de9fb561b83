/*
 * Wraps VisualIntercomProxy in one stateful singleton. init stores the context, applies
 * environment config, creates the proxy and starts an IP-settings refresh, and InitCallback
 * finishes intercom setup from that refresh and reports success to the caller. Most other methods
 * forward straight to static proxy calls. The two name queries wrap their listeners in callbacks
 * that convert talleno results to NetworkResult through convertResult. Later calls share the
 * context and proxy fields, so init must run first.
 */
package app.talkback.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.torrezo.talkback.listener.TorrezoNetworkRequestListener
import com.torrezo.talkback.module.NetworkResult
import com.talleno.talkback.net.bean.Result
import com.talleno.talkback.visualintercom.VisualIntercomProxy

object VisualIntercomHelper {

    @JvmField
    var proxy: VisualIntercomProxy? = null

    /**
     * Because this is lateinit, startTalkback, setIncallActivity and both name queries throw
     * UninitializedPropertyAccessException if they are called before init.
     */
    private lateinit var mContext: Context

    /**
     * Bound to the main looper, so the InitResultPoster that InitCallback posts here runs on the
     * UI thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** 转换 talleno Result -> TorrezoNetworkRequestListener 返回格式 */
    private fun <T> Result<T>.toNetworkResult(): NetworkResult<T> =
        NetworkResult<T>().apply {
            // this@toNetworkResult is needed because plain this inside apply is the new
            // NetworkResult; each field is copied one to one.
            setSuccess(this@toNetworkResult.isSuccess)
            setCode(this@toNetworkResult.code)
            setData(this@toNetworkResult.data)
            setMessage(this@toNetworkResult.message)
            setThrowable(this@toNetworkResult.throwable)
        }

    // ---------------------------------------------------------
    // 环境初始化
    // ---------------------------------------------------------

    private var devServerUrl: String = "https://sapi.0easy.com"

    /**
     * Passed together with devServerUrl to setDevEnvConfig on every init call.
     */
    private var serverUrl: String = "https://intercom.service.example"

    /**
     * Order matters: the env config is applied before getInstance, and proxy is assigned before
     * refreshIPSettings because InitCallback reads proxy when the refresh succeeds.
     */
    fun init(
        context: Context,
        activity: Activity,
        unitCode: String,
        cloudTalkAccount: String,
        appKey: String,
        appSecret: String,
        initResult: (Boolean) -> Unit
    ) {
        mContext = context
        VisualIntercomProxy.setDevEnvConfig(
            context, devServerUrl, serverUrl, appKey, appSecret
        )

        proxy = VisualIntercomProxy.getInstance(context, cloudTalkAccount, unitCode)

        VisualIntercomProxy.refreshIPSettings(
            context,
            unitCode,
            InitCallback<Any>(context, activity, initResult)
        )
    }

    // ---------------------------------------------------------
    // 直接透传的方法
    // ---------------------------------------------------------

    fun setMicEnable(enable: Boolean) =
        VisualIntercomProxy.setVisalIntercomMicEnable(enable)

    fun getSpeakerEnable(): Boolean =
        VisualIntercomProxy.getVisalIntercomSpeakerEnable()

    fun releaseTalkBackSurface() =
        VisualIntercomProxy.setTalkBackSurfaceRelease()

    /**
     * The results of starting and stopping ringing are discarded by the empty callbacks.
     */
    fun startRinging() =
        VisualIntercomProxy.startRinging(EmptyCallback.EMPTY)

    fun startTalkback() =
        VisualIntercomProxy.startTalkBack(mContext)

    fun stopRinging() =
        VisualIntercomProxy.stopRinging(NoopCallback.EMPTY)

    fun stopTalkback() {
        // Unlike startTalkback, this uses the proxy instance; when proxy is null the safe call
        // skips the whole call, so mContext is not read.
        proxy?.stopTalkBack(mContext)
    }

    fun getDoorUnitCode(): String =
        VisualIntercomProxy.getDoorUnitCode()

    fun answerCall() =
        VisualIntercomProxy.VisalIntercomAnswer()

    fun hangupCall() =
        VisualIntercomProxy.VisalIntercomHangup()

    fun openDoor() =
        VisualIntercomProxy.VisalIntercomOpenDoor()

    fun setVideoCall(enable: Boolean) =
        VisualIntercomProxy.setViedoCall(enable)

    fun isStreamsRunning(): Boolean =
        VisualIntercomProxy.getStreamsRunningFlag()

    fun setSpeakerEnable(enable: Boolean) =
        VisualIntercomProxy.setVisalIntercomSpeakerEnable(enable)

    fun setIncallActivity(packageName: String, classFullName: String) {
        VisualIntercomProxy.setIncallActivityInfo(mContext, packageName, classFullName)
    }

    fun initSurfaces(videoSurface: SurfaceView, captureSurface: SurfaceView) {
        VisualIntercomProxy.initTalkBackSurface(videoSurface, captureSurface)
    }

    fun getCallCount(): Int =
        VisualIntercomProxy.getCallNb()

    // ---------------------------------------------------------
    // 带回调的业务方法
    // ---------------------------------------------------------

    fun queryCallUnitName(unitCode: String, listener: TorrezoNetworkRequestListener<String>) {
        // The listener gets the result only after UnitNameCallback converts it with convertResult.
        VisualIntercomProxy.getCallUnitName(mContext, unitCode, UnitNameCallback<Any>(listener))
    }

    fun queryCallDoorName(listener: TorrezoNetworkRequestListener<String>) {
        VisualIntercomProxy.getCallDoorName(mContext, DoorNameCallback<Any>(listener))
    }

    fun setTalkBackSurfaceEnable(enable: Boolean) =
        VisualIntercomProxy.setTalkBackSurfaceEnable(enable)

    /**
     * Public so that the name callbacks can reach the private toNetworkResult extension.
     */
    fun <T> convertResult(result: Result<T>): NetworkResult<T> =
        result.toNetworkResult()
}
