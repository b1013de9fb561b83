// Stand-in for ChinaUMS's com.chinaums.pppay.unify.UnifyPayPlugin: the unified payment plugin is
// served by no registry and pays by handing the order to a payment client (WeChat, Alipay,
// UnionPay). Billing is not rebuilt: every request answers unpaid. The order is checked, logged,
// and the user is told that the payment was not made; no payment client is ever opened.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class UnifyPayPlugin {
    private static final String TAG = "UnifyPayPlugin";

    private static volatile UnifyPayPlugin sInstance;

    private volatile Context context;

    private UnifyPayPlugin() {
    }

    public static UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UnifyPayPlugin.class) {
                if (sInstance == null) {
                    sInstance = new UnifyPayPlugin();
                }
            }
        }
        // The latest caller's application context shows the answer.
        sInstance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        String reason;
        if (request == null || TextUtils.isEmpty(request.payChannel) || TextUtils.isEmpty(request.payData)) {
            reason = "支付参数错误";
        } else {
            reason = "未安装支付客户端";
        }
        Log.w(TAG, "unpaid (" + reason + "): channel=" + (request == null ? null : request.payChannel));
        String text = "支付未完成：" + reason;
        Context shown = context;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(shown, text, Toast.LENGTH_SHORT).show());
    }
}
