/*
 * Turns the outcome of a user-info lookup into one InitResult for an OnInitListener, starting the
 * door-access module, the visual intercom module, or both, by the user's permission value. Flags
 * on TorrezoTalkbackApi record which modules came up, and each reporting path clears mIsIniting in
 * the same block posted to mHandler that calls the listener. In the combined case the two module
 * callbacks coordinate through two local nullable results, and whichever finishes second decides
 * what is reported. A failed lookup or unusable user data is reported without starting any module.
 */
package app.access.adapter

import android.app.Activity
import android.app.Application
import android.util.Log
import app.talkback.holder.ValueHolder
import app.access.door.DoorAccessManager
import app.talkback.helper.VisualIntercomHelper
import com.torrezo.talkback.api.TorrezoTalkbackApi.TAG
import com.torrezo.talkback.api.TorrezoTalkbackApi.mHandler
import com.torrezo.talkback.api.TorrezoTalkbackApi.mIsInitBluetooth
import com.torrezo.talkback.api.TorrezoTalkbackApi.mIsInitTalkback
import com.torrezo.talkback.api.TorrezoTalkbackApi.mIsIniting
import com.torrezo.talkback.listener.OnInitListener
import com.torrezo.talkback.module.InitResult
import com.torrezo.talkback.module.UserInfo

/**
 * Implements the function type so an instance can be passed straight to code expecting a
 * (ValueHolder<*>) -> Unit callback; the constructor values are only handed on to the module init
 * calls and the listener.
 */
class InitResultDispatcher(
    private val listener: OnInitListener,
    private val application: Application,
    private val appId: String,
    private val appSecret: String,
    private val activity: Activity,
) : (ValueHolder<*>) -> Unit {
    override fun invoke(result: ValueHolder<*>) {
        // A successful holder with a null value falls to the else branch and is reported with the
        // holder's message.
        if (result.isSuccess && result.value != null) {
            Log.d(TAG, "获取完用户信息")
            // Unchecked cast: a non-null value of any other type throws ClassCastException here
            // instead of reaching the listener.
            val userInfo = result.value as UserInfo
            // Both ids are required whatever the permission, though permission 1 uses only userId
            // and permission 2 only cloudTalkAccount and unitCode.
            if (userInfo.userId.isNullOrEmpty() || userInfo.cloudTalkAccount.isNullOrEmpty()) {
                val initResult = InitResult()
                initResult.userInfo = (userInfo)
                initResult.isSuccess = (false)
                initResult.errorMsg = ("用户信息为空")
                // Posting moves the listener call and the flag reset onto mHandler's thread rather
                // than the thread that invoked this callback.
                mHandler.post {
                    mIsIniting = false
                    listener.onInitResult(initResult)
                }
                Log.d(TAG, "用户信息为空")
                return
            }
            // Permission: 1 = bluetooth only, 2 = intercom only, 3 = both, 4 = none
            when (userInfo.permission) {
                1 -> {
                    Log.d(TAG, "只可以用蓝牙")
                    DoorAccessManager.init(
                        application,
                        appId,
                        appSecret,
                        userInfo.userId,
                        { success ->
                            val result = InitResult()
                            result.userInfo = (userInfo)
                            if (success) {
                                // The flag is set only on success; a failure leaves its earlier
                                // value.
                                mIsInitBluetooth = true
                                result.isSuccess = (true)
                            } else {
                                result.isSuccess = (false)
                                result.errorMsg = ("蓝牙模块初始化失败")
                            }
                            mHandler.post {
                                mIsIniting = false
                                listener.onInitResult(result)
                            }
                        })
                }

                2 -> {
                    Log.d(TAG, "只可以用对讲")
                    VisualIntercomHelper.init(application, activity, userInfo.unitCode, userInfo.cloudTalkAccount, appId, appSecret, { success ->
                        val result = InitResult()
                        result.userInfo = (userInfo)
                        if (success) {
                            mIsInitTalkback = true
                            result.isSuccess = (true)
                        } else {
                            result.isSuccess = (false)
                            result.errorMsg = ("可视对讲初始化失败")
                        }
                        mHandler.post {
                            mIsIniting = false
                            listener.onInitResult(result)
                        }
                    })
                }

                3 -> {
                    Log.d(TAG, "蓝牙对讲都可用")
                    // Both modules start together; a successful one that finishes after the other reports the combined result
                    var talkbackResult: InitResult? = null
                    var bluetoothResult: InitResult? = null
                    // Shared by both callbacks; when both succeed its errorMsg is never set.
                    val combinedResult = InitResult()
                    combinedResult.userInfo = (userInfo)
                    VisualIntercomHelper.init(application, activity, userInfo.unitCode, userInfo.cloudTalkAccount, appId, appSecret, { success ->
                        talkbackResult = InitResult()
                        talkbackResult!!.userInfo = (userInfo)
                        if (success) {
                            Log.d(TAG, "对讲初始化成功")
                            mIsInitTalkback = true
                            talkbackResult?.isSuccess = (true)
                            // combinedResult is reported only by a successful callback that finishes
                            // second. If the other module had failed, its errorMsg is copied.
                            bluetoothResult?.let {
                                if (it.isSuccess) {
                                    combinedResult.isSuccess = (true)
                                    mHandler.post {
                                        mIsIniting = false
                                        listener.onInitResult(combinedResult)
                                    }
                                } else {
                                    combinedResult.isSuccess = (false)
                                    combinedResult.errorMsg = (it.errorMsg)
                                    mHandler.post {
                                        mIsIniting = false
                                        listener.onInitResult(combinedResult)
                                    }
                                }
                            } ?: run {
                                Log.d(TAG, "等待蓝牙初始化")
                            }
                        } else {
                            // Example: intercom fails first, door access then succeeds, so the
                            // door-access callback posts combinedResult with isSuccess false and
                            // the intercom error text.
                            Log.d(TAG, "对讲初始化失败")
                            talkbackResult?.isSuccess = (false)
                            talkbackResult?.errorMsg = ("可视对讲初始化失败")
                            // If door access already finished, its callback posted nothing for
                            // this outcome, so the intercom failure is reported here on its own as
                            // talkbackResult rather than combinedResult.
                            if (bluetoothResult != null) mHandler.post {
                                mIsIniting = false
                                listener.onInitResult(talkbackResult!!)
                            }
                        }
                    })
                    // Started right after the intercom init without waiting for it, so either
                    // callback may run first.
                    DoorAccessManager.init(application, appId, appSecret, userInfo.userId, { success ->
                        bluetoothResult = InitResult()
                        bluetoothResult!!.userInfo = (userInfo)
                        if (success) {
                            Log.d(TAG, "蓝牙初始化成功")
                            mIsInitBluetooth = true
                            bluetoothResult?.isSuccess = (true)
                            // Mirrors the intercom callback: if the intercom already finished,
                            // this is the second callback and it reports combinedResult, copying
                            // the intercom's error on failure.
                            talkbackResult?.let {
                                if (it.isSuccess) {
                                    combinedResult.isSuccess = (true)
                                    mHandler.post {
                                        mIsIniting = false
                                        listener.onInitResult(combinedResult)
                                    }
                                } else {
                                    combinedResult.isSuccess = (false)
                                    combinedResult.errorMsg = (it.errorMsg)
                                    mHandler.post {
                                        mIsIniting = false
                                        listener.onInitResult(combinedResult)
                                    }
                                }
                            } ?: run {
                                Log.d(TAG, "等待对讲初始化")
                            }
                        } else {
                            Log.d(TAG, "蓝牙初始化失败")
                            bluetoothResult?.isSuccess = (false)
                            bluetoothResult?.errorMsg = ("蓝牙模块初始化失败")
                            // Same rule as the intercom failure branch; if both modules fail, the
                            // listener sees only the message of whichever failed second.
                            if (talkbackResult != null) mHandler.post {
                                mIsIniting = false
                                listener.onInitResult(bluetoothResult!!)
                            }
                        }
                    })
                }

                4 -> {
                    Log.d(TAG, "两个都用不上")
                    // Reported as a success although no module starts and neither init flag
                    // changes; errorMsg still carries a notice.
                    val result = InitResult()
                    result.isSuccess = (true)
                    result.errorMsg = ("改账号无任何功能权限")
                    result.userInfo = (userInfo)
                    mHandler.post {
                        // Unlike the other paths, the listener runs before mIsIniting is cleared.
                        listener.onInitResult(result)
                        mIsIniting = false
                    }
                    return
                }
                else -> {
                    // Any permission value outside 1 to 4 lands here and is reported as a failure
                    // without starting a module.
                    val initResult = InitResult()
                    initResult.userInfo = (userInfo)
                    initResult.isSuccess = (false)
                    initResult.errorMsg = ("用户信息异常")
                    mHandler.post {
                        mIsIniting = false
                        listener.onInitResult(initResult)
                    }
                    return
                }
            }
        } else {
            Log.d(TAG, "什么鬼错误")
            // No userInfo is attached here, unlike the other failure results.
            val initResult = InitResult()
            initResult.isSuccess = (false)
            initResult.errorMsg = (result.message)
            mHandler.post {
                mIsIniting = false
                listener.onInitResult(initResult)
            }
        }
    }
}
