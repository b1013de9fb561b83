/*
 * Base Reactive Streams subscriber for API calls that return a BaseResponse. onNext sends status
 * 200 to onSuccess and any other status to onFail. onError turns transport failures into onFail,
 * reusing the last response's message when there is one. The non-200 path and the online error
 * path both first run handleLoginTimeout. On status 401 it finishes every activity except the main
 * one, clears stored account and house data, stops talkback and routes to the account start
 * screen.
 */
package com.evlenor.tsz.common.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.base.AppManager;
import com.evlenor.framework.commonutils.NetworkUtils;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.common.base.AppApplication;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.List;

public abstract class HttpCallBack<T> implements Subscriber<BaseResponse<T>> {
    private static final String TAG = HttpCallBack.class.getSimpleName();

    /**
     * Holds the latest onNext value; onError, handleLoginTimeout and getDataBean all read it.
     */
    public BaseResponse<T> baseResponse;
    /**
     * Reported when no server status applies: the device is offline, or no response with a message
     * was received.
     */
    public static final int CODE_UNKNOWN = 109;
    private static final int CODE_TOKEN_EXPIRE = 401;

    private boolean ignoreLoginOtherDevice = false;//忽略账号在其他设备登录。

    @Override
    public void onSubscribe(Subscription s) {
        // Requests without limit, so items are never held back by backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        this.baseResponse = tBaseResponse;
        if (200 == tBaseResponse.getStatusCode()) {
            // Exceptions thrown by the subclass's onSuccess are printed here and do not propagate
            // out of onNext.
            try {
                onSuccess(tBaseResponse.getStatusCode(), tBaseResponse.getMessage(), tBaseResponse.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Runs before onFail, so on a 401 the logout flow starts and the subclass still
                // receives its failure.
                handleLoginTimeout();
                if (!TextUtils.isEmpty(tBaseResponse.getMessage())) {
                    onFail(tBaseResponse.getStatusCode(), tBaseResponse.getMessage());
                } else {
                    onFail(tBaseResponse.getStatusCode(), "请求失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (t != null) {
            Log.d(TAG, t.toString());
        }

        // Offline errors skip the login check and report the throwable's text under CODE_UNKNOWN.
        if (!NetworkUtils.isConnected()) {
            onFail(CODE_UNKNOWN,  t.toString());
            return;
        }

        handleLoginTimeout();

        // Example: if onNext received status 500 with message "busy" and the stream then errors,
        // onFail is called with 500 and "busy" again.
        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
            onFail(baseResponse.getStatusCode(), baseResponse.getMessage());
            return;
        }
        onFail(CODE_UNKNOWN, t.toString());
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(int code, String message, T entity);


    public abstract void onFail(int code, String message);

    private void handleLoginTimeout() {
        //登录过期
        if (baseResponse != null && CODE_TOKEN_EXPIRE == baseResponse.getStatusCode()) {
            List<Activity> activities = AppManager.getAppManager().getAllActivity();
            for (Activity activity : activities) {
                // Activities whose simple class name equals MainActivity.TAG are kept; all others
                // are finished.
                if (!activity.getClass().getSimpleName().equals(MainActivity.TAG)) {
                    activity.finish();
                }
            }
            ToastUtils.showLong(AppApplication.getApp(), "登录状态失效，请重新登录");

            // Clears stored account and house data so the next requests go out without the old
            // token.
            AccountMMKV.clean();
            HouseUsingMMKV.clean();
            HouseVerificationMMKV.clean();
            CommunalConstants.duration_key = "";
            if (TorrezoTalkbackApi.INSTANCE.isInitTalkback()) {
                TorrezoTalkbackApi.INSTANCE.stopTalkback();
            }
            ARouter.getInstance().build("/mine/account/AccountStartActivity").navigation();
        }
    }

    protected BaseResponse<T> getBaseBean() {
        return baseResponse;
    }

    /**
     * Dereferences baseResponse directly, so it must only be called after onNext has run.
     */
    public T getDataBean() {
        return baseResponse.getData();
    }

    public boolean isIgnoreLoginOtherDevice() {
        return ignoreLoginOtherDevice;
    }

    public void setIgnoreLoginOtherDevice(boolean ignoreLoginOtherDevice) {
        this.ignoreLoginOtherDevice = ignoreLoginOtherDevice;
    }
}
