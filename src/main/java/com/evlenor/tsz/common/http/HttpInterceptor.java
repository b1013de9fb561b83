/*
 * An OkHttp interceptor that rebuilds each outgoing request with extra headers and passes it down
 * the chain. It adds a JSON content type, the stored access token as Authorization when a
 * non-empty one exists, a user id from AppConfig, and fixed source and version values.
 */
package com.evlenor.tsz.common.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlenor.business.base.AppConfig;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器
 */

public class HttpInterceptor implements Interceptor {


    /**
     * 添加内容类型、授权令牌、用户id、来源和版本请求头
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The account is read on every request, so a login or logout applies to the next call
        // without rebuilding the client.
        AccountBean accountBean = AccountMMKV.getAccount();
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a header the request already has is sent twice rather than
        // replaced.
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");

        if (accountBean != null && !TextUtils.isEmpty(accountBean.getAccessToken())) {
            //获取登录后 的授权内容
            builder.addHeader("Authorization", accountBean.getAccessToken());
        }
        builder.addHeader("X-Proxy-BGY-UId", AppConfig.getAppBgyUid());
        builder.addHeader("source", "2");
        builder.addHeader("version", "1.0.7");
        return chain.proceed(builder.build());
    }
}
