package com.evlenor.business.http.base;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 全局网络客户端：子类在首次使用时构建 sOkHttpClient 与 sRetrofit
 */
public class BaseNetworkFactory {

    protected static volatile Retrofit sRetrofit;
    protected static volatile OkHttpClient sOkHttpClient;

    private static final int TIMEOUT_SECONDS = 30;

    protected static OkHttpClient.Builder getGlobalOkHttpClientBuilder(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }
}
