/*
 * Shows an incoming door-unit video intercom call and drives the answer, hang-up, speaker and
 * door-open actions through the talkback library. initUI binds the video and capture surfaces,
 * wires the click handlers and a call-state listener, and starts async lookups for the unit and
 * door names. It also schedules a delayed auto-hangup message and starts two chronometers that
 * hang up after 53 seconds. A main-looper Handler runs hang-up, answer and name display on the UI
 * thread. onResume and onPause attach and detach the listener and surface; pausing before hang-up
 * posts a notification whose intent relaunches this screen with the call state in extras.
 */
package com.evlenor.tsz.module.category.smart.view.activity

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.torrezo.talkback.api.TorrezoTalkbackApi
import com.torrezo.talkback.listener.TorrezoNetworkRequestListener
import com.torrezo.talkback.listener.CallStateListener
import com.torrezo.talkback.module.NetworkResult
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.framework.commonutils.ToastUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.CategorySmartDoorInCallActivityBinding
import com.evlenor.tsz.module.category.smart.event.ActionCallFinishEvent
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV
import com.talleno.talkback.visualintercom.VisualIntercomProxy
import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The route path must match the string built in makeRouterBuilder so the router resolves to this
 * screen.
 */
@Route(path = "/category/DoorInCallActivity")
class DoorInCallActivity : BaseActivity(), View.OnClickListener, Handler.Callback {

    /**
     * Set in onCreate; most methods dereference it with !!, so they may only run after onCreate.
     */
    var mBind : CategorySmartDoorInCallActivityBinding ?= null
    /**
     * Read from the intent extras; note always sends true when building the relaunch intent.
     */
    private var isReLoad = false
    private var isAnswered = false //是否已接听
    /**
     * Makes hangUp run its body at most once, and stops onPause from posting the call
     * notification.
     */
    private var isHangup = false //是否已经挂断
    /**
     * Shared by the release callback and hangUp so that between them finish() is called at most
     * once.
     */
    private var finishFlag = false
    private var isOpened = false //是否已开锁
    private var isSpeakerEnable = false //扬声器是否启动
    /**
     * Holds the last state delivered to the call-state listener.
     */
    var curState: TalkBackCallState? = null

    /**
     * Uses this activity as the callback, so delayed messages reach handleMessage on the UI
     * thread. It is nulled in onDestroy, after which the ?. sends from late network callbacks do
     * nothing.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper(), this)
    /**
     * 判断是否正在通话
     */
    var mIsInCall = false
    private var mIsAudioFlag = false
    @Volatile
    private var mLoadTransferViewFlag = false

    /**
     * Created in initUI, registered in onResume and removed in onPause, so state changes are only
     * handled while the screen is in the foreground.
     */
    private var callStateListener: CallStateListener? = null

    /**
     * Static state outlives any one activity instance; mInstant points at the live activity and is
     * cleared in onDestroy.
     */
    companion object {
        /**
         * Message codes dispatched in handleMessage.
         */
        private var MSG_HANGUP = 1001
        private var MSG_ANSWER = 1002
        private var MSG_SHOW_DOOR_INFO = 1003
        private var mInstant: DoorInCallActivity ?= null
        fun getInstance() : DoorInCallActivity ?= mInstant
        var mStopCameraFlag = false
        /**
         * The unit and door names arrive from separate callbacks and are kept here until both are
         * non-empty.
         */
        private var mCurUnitName : String = ""
        private var mCurCallDoorName : String = ""
        private val TAG = DoorInCallActivity::class.java.simpleName

        /**
         * JvmStatic lets Java callers use makeRouterBuilder without going through Companion.
         */
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/category/DoorInCallActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Published before super.onCreate, so getInstance returns this activity from then on.
        mInstant = this
        super.onCreate(savedInstanceState)
        // Inflated without a parent and handed to the base class's setCenterView together with the
        // title text.
        mBind = DataBindingUtil.inflate(layoutInflater,R.layout.category_smart_door_in_call_activity,null,false)
        mBind?.let {
            setCenterView(it.root,"可视对讲")
        }
        initUI()
    }

    private fun initUI() {

        // 锁屏可操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
           setShowWhenLocked(true);
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // The companion fields outlive earlier instances, so each creation resets them.
        finishFlag = false
        mIsAudioFlag = false
        mStopCameraFlag = false
        mCurUnitName = ""
        mCurCallDoorName = ""
        mBind?.mIvSpeaker?.setOnClickListener(this)
        mBind?.mIvJieTing?.setOnClickListener(this)
        mBind?.mIvHangUp?.setOnClickListener(this)
        mBind?.mLlOpenDoor?.setOnClickListener(this)
        mBind?.mLlSpeaker?.setOnClickListener(this)

        var currentHouseBean = HouseUsingMMKV.getHouse()

        // The door unit label is built from the room name of the current house.
        mBind!!.tvRoom.text = "${currentHouseBean.roomName}门口机"

        // 打开关闭显示流
        mBind?.mVideoView?.visibility = View.VISIBLE
        // The capture surface gets the push-buffer type before being passed to the talkback
        // library.
        mBind?.mCaptureView?.holder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        fixZOrder(mBind?.mVideoView as SurfaceView?, mBind?.mCaptureView)
        // 实现流与下层容器绑定
        TorrezoTalkbackApi.initTalkBackSurface(mBind!!.mVideoView as SurfaceView, mBind!!.mCaptureView)
        // 呼入状态监听

        callStateListener = object : CallStateListener {
            // Runs on every call-state change while registered.
            override fun callState(talkBackCallState: TalkBackCallState) {
                curState = talkBackCallState
                /**判断有无通话**/
                val callNb = TorrezoTalkbackApi.getCallNb()
                // With no call left, only CallReleased finishes the activity; every other state is
                // ignored and the method returns.
                if (callNb == 0) {
                    // 最后一个call通知finish
                    if (talkBackCallState == TalkBackCallState.CallReleased) {
                        mIsAudioFlag = false;
                        mIsInCall = false;
                        mStopCameraFlag = false
                        Log.i(TAG, "callState CallReleased finishFlag:$finishFlag")
                        if (!finishFlag) {
                            finishFlag = true
                            this@DoorInCallActivity.finish()
                        }
                    }
                    return
                }
                // With calls active, OutgoingInit marks in-call, and StreamsRunning marks answered
                // and asks the library to answer 200 ms later.
                if (talkBackCallState == TalkBackCallState.OutgoingInit)
                    mIsInCall = true
                if (talkBackCallState == TalkBackCallState.StreamsRunning)
                    isAnswered = true
                if (talkBackCallState == TalkBackCallState.StreamsRunning && isAnswered)
                    mHandler?.postDelayed({
                        // 接通通话
                        TorrezoTalkbackApi.visualIntercomAnswer()
                    }, 200)
                // Release or end while other calls remain only clears the flags and does not
                // finish.
                if (talkBackCallState == TalkBackCallState.CallReleased || talkBackCallState == TalkBackCallState.CallEnd) {
                    mIsInCall = false
                    mIsAudioFlag = false
                    mStopCameraFlag = false
                }
            }
        }

        // Restores the answered, opened and speaker state from extras; a relaunch from the
        // notification built in note redraws the UI this way.
        if (intent != null) {
            isAnswered = intent.getBooleanExtra("isAnswered", false)
            isOpened = intent.getBooleanExtra("isOpened", false)
            isReLoad = intent.getBooleanExtra("isReLoad", false)
            isSpeakerEnable = intent.getBooleanExtra("isSpeakerEnable", false)
            refreshUI()
        }
        // 获取小区id等数据
        val unitCode = TorrezoTalkbackApi.getDoorUnitCode()
        Log.i(TAG, "小区id:$unitCode")
        // The name lookups and the 30-second auto-hangup only start when a unit code is returned;
        // with an empty code neither is scheduled.
        if (unitCode.isNotEmpty()) {
            // 根据小区id实现回调获取小区名字
            TorrezoTalkbackApi.getCallUnitName(unitCode,
                object : TorrezoNetworkRequestListener<String> {
                    override fun onResult(result: NetworkResult<String>?) {
                        if (null != result && result.isSuccess) {
                            mCurUnitName = result.data as String
                            Log.i(TAG, "小区名字:" + mCurUnitName)
                            // Both callbacks post this message, and the names are shown only once
                            // both are set, so whichever arrives second fills both views.
                            mHandler?.sendEmptyMessage(MSG_SHOW_DOOR_INFO)
                        }
                    }
                })
            TorrezoTalkbackApi.getCallDoorName(object : TorrezoNetworkRequestListener<String> {
                override fun onResult(result: NetworkResult<String>?) {
                    if (null != result && result.isSuccess) {
                        mCurCallDoorName = result.data as String
                        Log.i(TAG, "门口机名称:" + mCurCallDoorName)
                        mHandler?.sendEmptyMessage(MSG_SHOW_DOOR_INFO)
                    }
                }
            })

            // answer replaces this 30-second hang-up with a 90-second one, and onStop removes any
            // pending one.
            isHangup = false
            // 设置呼入事件 挂断状态
            mHandler?.sendEmptyMessageDelayed(MSG_HANGUP, (30 * 1000).toLong())
        }

        // Counts unanswered time from creation. For example, with a base of 10000 ms, a tick at
        // 63001 ms gives 53001 > 53000, so the call is hung up.
        mBind!!.chUnAccessTime.base = SystemClock.elapsedRealtime()
        mBind!!.chUnAccessTime.start()

        //设置监听
        mBind!!.chUnAccessTime.setOnChronometerTickListener(object : Chronometer.OnChronometerTickListener {
            override fun onChronometerTick(chronometer: Chronometer?) {
                val time = SystemClock.elapsedRealtime()
                if(time - mBind!!.chUnAccessTime.base > 53 * 1000){ //超过53秒则挂断
                    mBind!!.chUnAccessTime.stop()
                    hangUp()
                }
            }
        })
        // Attached here but started only in answer, where its base is reset to the moment of
        // answering.
        mBind!!.chAccessTime.setOnChronometerTickListener(object : Chronometer.OnChronometerTickListener {
            override fun onChronometerTick(chronometer: Chronometer?) {
                val time = SystemClock.elapsedRealtime()
                if(time - mBind!!.chAccessTime.base > 53 * 1000){ //超过53秒则挂断
                    mBind!!.chAccessTime.stop()
                    hangUp()
                }
            }
        })
    }

    private fun refreshUI() {

        // If the call is answered but video is disabled, the video view is hidden and the audio
        // image is shown in its place.
        if (isAnswered){
            mBind!!.mLlSpeaker.visibility = View.VISIBLE
            if (!VisualIntercomProxy.getVideoEnable()) {
                mBind!!.mVideoView.visibility = View.GONE
                mBind!!.mIvAudio.visibility = View.VISIBLE
                mBind!!.mIvJieTing.visibility = View.GONE
                mBind!!.mIvHangUp.visibility = View.VISIBLE
            } else {
                mBind?.mIvJieTing!!.visibility = View.GONE
                mBind?.mIvHangUp!!.visibility = View.VISIBLE
            }
        }


        if (isOpened)
            // The open image is looked up by id, and only changes once the door has been opened.
            findViewById<ImageView>(R.id.open_image).setImageResource(R.mipmap.category_smart_door_call_suoding_weixuanzhong)
        if (isSpeakerEnable)
            mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi)
        else
            mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi_weixuanzhong)
    }

    /**
     * Keeps the video surface below and puts the capture preview on top as a media overlay, so the
     * preview draws over the video.
     */
    private fun fixZOrder(video : SurfaceView?, preview: SurfaceView?) {
        video?.setZOrderOnTop(false)
        preview?.setZOrderOnTop(true)
        preview?.setZOrderMediaOverlay(true)
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.mIvJieTing -> {
                answer()
                mBind!!.rlCallTip.visibility = View.GONE
            }
            R.id.mIvHangUp -> hangUp()
            R.id.mIvSpeaker, R.id.mLlSpeaker -> {
                // The current state is read from the library rather than the local flag, then
                // inverted. Enabled shows green text and disabled shows white.
                isSpeakerEnable = TorrezoTalkbackApi.getVisualIntercomSpeakerEnable()
                isSpeakerEnable = !isSpeakerEnable
                TorrezoTalkbackApi.setVisualIntercomSpeakerEnable(isSpeakerEnable)
                if (isSpeakerEnable) {
                    mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi)
                    mBind!!.mTvSpeaker.setTextColor(Color.rgb(32, 191, 122))
                } else {
                    mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi_weixuanzhong)
                    mBind!!.mTvSpeaker.setTextColor(Color.WHITE)
                }
            }
            R.id.mLlOpenDoor ->{
                openDoor()
            }
        }
    }

    private fun openDoor() {
        // The flag is carried into the relaunch intent so the lock image survives a pause.
        isOpened = true
        ToastUtils.showLong(mContext, "门已开")
        TorrezoTalkbackApi.visualIntercomOpenDoor()
    }

    /**
     * Switches the buttons, answers, disables the mic and enables the speaker. It then swaps the
     * pending 30-second hang-up for a 90-second one and moves timing from the unanswered to the
     * answered chronometer.
     */
    private fun answer() {
        Log.e("jxwn","answer isAnswered = ${isAnswered}")
        isAnswered = true
        mBind!!.mIvJieTing.visibility = View.GONE
        mBind!!.mIvHangUp.visibility = View.VISIBLE
        mBind!!.tvHangup.text = "挂断"
        TorrezoTalkbackApi.visualIntercomAnswer()
        toggleMicro() // 关闭麦克风
        toggleSpeaker() //开启扬声器

        // Removing first leaves only one MSG_HANGUP pending.
        if(mHandler!!.hasMessages(MSG_HANGUP)){
            mHandler?.removeMessages(MSG_HANGUP)
        }

        //通话中，开启计时任务
        mHandler?.sendEmptyMessageDelayed(MSG_HANGUP,90 * 1000)
        mBind!!.chUnAccessTime.stop()
        mBind!!.chAccessTime.base = SystemClock.elapsedRealtime()
        mBind!!.chAccessTime.start()
    }

    // mic操作
    private fun toggleMicro() {
        TorrezoTalkbackApi.setVisualIntercomMicEnable(false)
    }

    private fun toggleSpeaker() {
        TorrezoTalkbackApi.setVisualIntercomSpeakerEnable(true)
    }

    private fun hangUp() {
        // Repeat calls from the chronometers, handler, button or event return here.
        if (isHangup)
            return
        isHangup = true
        TorrezoTalkbackApi.visualIntercomHangup()
        if (!finishFlag) {
            finishFlag = true
            finish()
        }
        // finish() only schedules destruction, so the binding is still usable for stopping the
        // chronometer.
        mBind!!.chAccessTime.stop()
    }

    /**
     * Returns true for every message, so none fall through to other handling.
     */
    override fun handleMessage(msg: Message): Boolean {
       when (msg.what) {
            MSG_HANGUP -> this.hangUp()
           MSG_ANSWER -> this.answer()
           MSG_SHOW_DOOR_INFO -> //显示当前门禁信息
            {
                Log.i(TAG, "InCallActivity MSG_SHOW_DOOR_INFO in")
                if (mCurCallDoorName.isNotEmpty() && mCurUnitName.isNotEmpty()) {
                    Log.i(
                        TAG,
                        "InCallActivity MSG_SHOW_DOOR_INFO mCurUnitName:" + mCurUnitName
                                + " mCurCallDoorName:" + mCurCallDoorName
                    )
                    mBind!!.mTvDoorUnitName.text = mCurUnitName
                    mBind!!.mTvDoorName.text = mCurCallDoorName
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        mInstant = this
        // If the library instance is unavailable, it returns before registering the listener or
        // enabling the surface.
        if (!TorrezoTalkbackApi.canGetLinPhoneInstance()) {
            Log.e(TAG, "onResume instance is null")
            return
        }

        // If the streams are no longer running on resume, the call is ended and the screen closes.
        if (!TorrezoTalkbackApi.getStreamsRunningFlag() && !isHangup) {
            this.hangUp()
        }
        callStateListener?.addListener()
        refreshUI()
        TorrezoTalkbackApi.setTalkbackSurfaceEnable(true)
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "InCallActivity onPause in")
        callStateListener?.removeListener()
        TorrezoTalkbackApi.setTalkbackSurfaceEnable(false)
        // While the call is still up, a notification is posted that can bring the screen back.
        if (!isHangup) {
            this.note()
        }
    }

    /**
     * Request code 100000 with FLAG_UPDATE_CURRENT makes repeated pauses replace the extras of the
     * same PendingIntent. Notification id 100000 matches the cancel in onDestroy.
     */
    private fun note() {
        val intent = Intent(this, DoorInCallActivity::class.java)
        intent.putExtra("isAnswered", isAnswered)
        intent.putExtra("isOpened", isOpened)
        intent.putExtra("isReLoad", true)
        intent.putExtra("isSpeakerEnable", isSpeakerEnable)

        // NEW_TASK is set on the intent that the notification launches.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            this,
            100000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification = Notification.Builder(this).setContentIntent(pendingIntent)
            .setContentText("可视对讲通话中…")
            .setContentTitle("可视对讲通话中…")
            .setSmallIcon(R.drawable.ic_launcher)
            .setWhen(System.currentTimeMillis()).notification
        notification.flags = 16
        notification.sound = null
        notification.vibrate = null
        notificationManager.notify(100000, notification)
    }
    /**
     * Leaving the foreground cancels the pending auto-hangup message; the chronometers keep their
     * listeners.
     */
    override fun onStop() {
        super.onStop()
        if(mHandler!!.hasMessages(MSG_HANGUP)){
            mHandler?.removeMessages(MSG_HANGUP)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume keys are handled by the library, and its result reports whether the key was
        // consumed; all other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 根据按键调节音量
            return TorrezoTalkbackApi.setVolume(keyCode)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Converts dp to pixels with rounding. For example, at density 2.75, 8 becomes
     * 8*2.75+0.5=22.5, which truncates to 22. Nothing changes without a live instance or margin
     * layout params.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        val instance = getInstance()
        instance?: return;
        val resources = instance!!.resources
        val scale = resources.displayMetrics.density
        var l = l
        var t = t
        var r = r
        var b = b
        if (l != 0) {
            l = (l * scale + 0.5f).toInt()
        }
        if (t != 0) {
            t = (t * scale + 0.5f).toInt()
        }
        if (r != 0) {
            r = (r * scale + 0.5f).toInt()
        }
        if (b != 0) {
            b = (b * scale + 0.5f).toInt()
        }
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    private val updateCallRunnable = Runnable {
        // 传入false不传视频
        TorrezoTalkbackApi.setVideoCall(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The notification is cancelled only when finishing, so a destroy that is not a finish
        // leaves it in place.
        if (isFinishing) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(100000)
        }
        // 释放surface下层叠加
        TorrezoTalkbackApi.setTalkBackSurfaceRelease()
        // Pending messages and the runnable are removed before the handler and the static instance
        // are dropped.
        if(mHandler!!.hasMessages(MSG_HANGUP)){
            mHandler?.removeMessages(MSG_HANGUP)
        }
        mHandler?.removeCallbacks(updateCallRunnable)
        mHandler = null
        mInstant = null
        println("door  onDestroy")
    }


    /**
     * Runs on the main thread. An answered call hangs up through the library, while an unanswered
     * one just closes the screen; both cases show the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionCallFinishEvent(event: ActionCallFinishEvent) {
        if (isAnswered) {
            println("door  挂断")
            hangUp()
        } else {
            println("door  销毁")
            finish()
        }
        ToastUtils.showLong(mContext,"网络异常")
    }
}
