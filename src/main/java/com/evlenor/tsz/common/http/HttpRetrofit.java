/*
 * Lazily builds one application-wide Retrofit and stores it, with its OkHttp client, in the static
 * sRetrofit and sOkHttpClient fields of BaseNetworkFactory. It starts from the base factory's
 * OkHttp builder, adds HttpInterceptor and then a header-level logger, and sets Gson conversion,
 * RxJava2 call adapters, main-thread callbacks and the HttpApiParams base URL.
 */
package com.evlenor.tsz.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlenor.business.http.base.BaseNetworkFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRetrofit extends BaseNetworkFactory {

    public static Retrofit getGlobalRetrofit(Context context) {
        // Lock-free fast path once the instance exists; the context is used only for the first
        // build.
        if (sRetrofit != null) {
            return sRetrofit;
        }
        synchronized (OkHttpClient.class) {
            // Checked again inside the lock, so two threads that both passed the first check build
            // only one instance.
            if (sRetrofit == null) {
                OkHttpClient.Builder builder = getGlobalOkHttpClientBuilder(context);
                // Application interceptors run in the order added, so the logger placed after this
                // one records the headers it adds.
                builder.addInterceptor(new HttpInterceptor());
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                // Keep the access token out of the log
                loggingInterceptor.redactHeader("Authorization");
                builder.addInterceptor(loggingInterceptor);
                sOkHttpClient = builder.build();
                sRetrofit = new Retrofit.Builder()
                        .client(sOkHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        // Call.enqueue answers on the main thread, as Retrofit does on Android, on every host
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .baseUrl(HttpApiParams.SERVER_ADDRESS)
                        .build();
            }
        }
        return sRetrofit;
    }
}
