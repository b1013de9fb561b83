/*
 * Retrofit callback base that unwraps a BaseResponse envelope and routes it to the subclass's
 * onSuccess or onFail. A status code of 200 in the body means success. Any other body status means
 * failure, as do transport errors and error bodies. A body status of 401 first tears down the
 * logged-in session, then the failure is still reported. Subclasses implement only the two
 * abstract hooks.
 */
package com.evlenor.tsz.common.http

import android.text.TextUtils
import android.util.Log

import com.torrezo.talkback.api.TorrezoTalkbackApi
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.business.base.AppManager
import com.evlenor.framework.commonutils.NetworkUtils
import com.evlenor.framework.commonutils.ToastUtils
import com.evlenor.framework.http.base.BaseResponse
import com.evlenor.tsz.common.base.AppApplication
import com.evlenor.tsz.module.communal.utils.CommunalConstants
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV
import com.evlenor.tsz.module.main.MainActivity
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class HttpResultCallback<T> : Callback<BaseResponse<T>> {
    /**
     * This is compared with the statusCode inside the response body, not the HTTP status.
     */
    private val CODE_TOKEN_EXPIRE = 401
    private val TAG = HttpResultCallback::class.java.simpleName

    /**
     * Network-level failures, such as timeouts or no connection, are reported with code 109 and
     * the exception text.
     */
    override fun onFailure(call: Call<BaseResponse<T>>, e: Throwable) {
        Log.d(TAG, e.toString())
        if (!NetworkUtils.isConnected()) {
            onFail(109, e.toString())
        } else {
            onFail(109, e.toString())
        }
    }

    override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
        // A null body is skipped here. Exceptions thrown by the subclass hooks are caught and
        // printed, so they never reach Retrofit.
        response.body()?.let {
            if (200 == it.statusCode) {
                try {
                    onSuccess(it.statusCode, it.message, it.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // This runs before onFail, so the stored session is already cleared when the
                    // subclass handles the 401.
                    handleLoginTimeout(it)

                    if (!TextUtils.isEmpty(it.message)) {
                        onFail(it.statusCode, it.message)
                    } else {
                        // An empty server message falls back to a fixed default failure text.
                        onFail(it.statusCode, "请求失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Retrofit fills errorBody for unsuccessful HTTP responses. Its raw text is passed on with
        // code 109.
        response.errorBody()?.let {
            onFail(109, it.string())
        }
    }

    abstract fun onSuccess(code: Int, message: String?, bean: T?)

    abstract fun onFail(code: Int, error: String?)

    /*401错误表示登录过期*/
    private fun handleLoginTimeout(it: BaseResponse<T>) {
        // On 401, every tracked activity except MainActivity is finished, matched by simple class
        // name. Account and house data are cleared, and talkback is stopped if it was started. The
        // user is then sent to the account start route.
        if (CODE_TOKEN_EXPIRE == it.statusCode) {
            val appManager: AppManager = AppManager.getAppManager()
            val activityList = appManager.allActivity
            for (activity in activityList) {
                if (MainActivity.TAG != activity.javaClass.simpleName) {
                    activity.finish()
                }
            }
            //登录状态失效
            ToastUtils.showLong(AppApplication.getApp(), "登录状态失效，请重新登录")
            AccountMMKV.clean()
            HouseUsingMMKV.clean()
            HouseVerificationMMKV.clean()
            CommunalConstants.duration_key = ""
            // 取消sdk连接
            if (TorrezoTalkbackApi.isInitTalkback()) {
                TorrezoTalkbackApi.stopTalkback()
            }
            ARouter.getInstance().build("/mine/account/AccountStartActivity")
                .navigation()
        }
    }
}
