/*
 * Builds and hands out Retrofit service objects for the app, ecommunity, switch and face
 * endpoints, and delivers request outcomes to a TalkBackRequestCallback on the main thread. Each
 * getter reads its host from PrefsHelper and asks BaseModel for an instance keyed by the service
 * interface. It builds a new one on a lazily created OkHttpClient only when that lookup returns
 * null. Every dispatch method wraps its work in a Runnable and posts it through the shared
 * main-looper Handler, so callers may report results from any thread.
 */
package com.talleno.talkback.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talleno.talkback.api.service.AppApi;
import com.talleno.talkback.api.service.EcommunityApi;
import com.talleno.talkback.api.service.FaceApi;
import com.talleno.talkback.api.service.SwitchApi;
import com.talleno.talkback.net.bean.BaseModel;
import com.talleno.talkback.net.bean.BaseResponse;
import com.talleno.talkback.net.bean.Result;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;
import com.talleno.talkback.util.PrefsHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
	private static final String TAG = "f";

	/**
	 * Response codes are compared as strings, and dispatchResponse treats only OK_CODE as success.
	 */
	public static final String OK_CODE = "200";
	public static final String SUCCESS_CODE = "200";
	public static final String FORBIDDEN_CODE = "403";
	private static OkHttpClient appClient;
	private static OkHttpClient switchClient;
	private static OkHttpClient faceClient;
	private static OkHttpClient ecommunityClient;

	public static volatile String host = null;

	private static SwitchApi switchApi;

	private Context context;
	private static EcommunityApi ecommunityApi;
	private static AppApi appApi;
	private static FaceApi faceApi;

	/**
	 * The context is used only to read host settings in the getters; the services and clients are
	 * static and shared by every instance.
	 */
	public ApiManager(Context mContext) {
		context = mContext;
	}
	/**
	 * The response carries OK_CODE, so passing it to dispatchResponse yields status 1.
	 */
	public static <T> BaseResponse<T> success(T data) {
		BaseResponse<T> response = new BaseResponse<T>();
		response.setData(data);
		response.setCode(OK_CODE);
		return response;
	}
	public static void dispatchResponse(final Context context, final BaseResponse response,
										final TalkBackRequestCallback callback) {
		postToMain(new Runnable() {

			@Override
			public void run() {
				String code = response.getCode();
				// 1: success, 2: failure
				int status;
				// The null check must come first because switching on a null String throws
				// NullPointerException. For example, code "200" gives status 1, while "403" or
				// null gives 2.
				if (code != null) {
					switch (code) {
						case OK_CODE:
							status = 1;
							break;
						default:
							status = 2;
							break;
					}
				} else {
					status = 2;
				}
				callback.onResult(new Result<>(status, response.getDesc(), response.getData()));
			}
		});
	}
	/**
	 * The given code becomes the Result status unchanged, so callers can report statuses other
	 * than 1 and 2; data is always null.
	 */
	public static void dispatchCode(final TalkBackRequestCallback callback, final int code, final String message) {
		postToMain(new Runnable() {

			@Override
			public void run() {
				callback.onResult(new Result<>(code, message, null));
			}
		});
	}
	private static void postToMain(Runnable runnable) {
		getMainHandler().post(runnable);
	}
	public static void dispatchFailure(final String message, final TalkBackRequestCallback callback) {
		postToMain(new Runnable() {

			@Override
			public void run() {
				callback.onResult(new Result<>(2, message, null));
			}
		});
	}
	public static void dispatchThrowable(final Throwable t, final TalkBackRequestCallback callback) {
		postToMain(new Runnable() {

			@Override
			public void run() {
				callback.onResult(new Result<>(t));
			}
		});
	}
	private static OkHttpClient getAppClient() {
		if (appClient == null) {
			// Created on first use and reused for every later app service; each call through it
			// passes HeaderInterceptor.
			appClient = new OkHttpClient().newBuilder().addInterceptor(new HeaderInterceptor()).build();
		}
		return appClient;
	}

	private static OkHttpClient getEcommunityClient() {
		if (ecommunityClient == null) {
			ecommunityClient = new OkHttpClient().newBuilder().addInterceptor(new HeaderInterceptor()).build();
		}
		return ecommunityClient;
	}
	/**
	 * Bound to the main looper when the class loads, so runnables posted from worker threads run
	 * on the UI thread.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	public static Handler getMainHandler() {
		return mainHandler;
	}
	private static OkHttpClient getSwitchClient() {
		if (switchClient == null) {
			// Connect and read timeouts are 3 seconds and a TimeoutDns built with 5000 does the
			// lookups; the app and ecommunity clients keep OkHttp's default timeouts.
			switchClient = new OkHttpClient().newBuilder().connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS).dns(new TimeoutDns(5000)).addInterceptor(new HeaderInterceptor()).build();
		}
		return switchClient;

	}
	private static OkHttpClient getFaceClient() {
		if (faceClient == null) {
			// This client has no HeaderInterceptor and uses default timeouts, unlike the other
			// three.
			faceClient = new OkHttpClient();
		}
		return faceClient;
	}

	public static void resetSwitchApi() {
		Log.d(TAG, "reSetYiHaoSwitchService()");
		switchApi = null;
	}

	public static void resetEcommunityApi() {
		Log.d(TAG, "setEcommunityApiServiceRelease()");
		ecommunityApi = null;
	}

	public AppApi getAppApi() {
		String mHost = PrefsHelper.getDefaultHost(context) + "/yihao01-app-api/app/";
		appApi = BaseModel.<AppApi>getReferenceInstance(AppApi.class);
		// The host read above takes effect only when a new instance is built here; an instance
		// BaseModel still returns keeps the URL it was created with.
		if (appApi == null) {
			appApi = new Retrofit.Builder()
					.baseUrl(mHost)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(getAppClient())
					.build().create(AppApi.class);
			BaseModel.<AppApi>weakReferenceInstance(appApi, AppApi.class);
		}
		return appApi;
	}
	public EcommunityApi getEcommunityApi() {
		Log.d(TAG, "getEcommunityApiService() in");
		String hostStr = PrefsHelper.getDefaultHost(context)
				+ "/yihao01-ecommunity-api/outapi/";

		ecommunityApi = BaseModel
				.<EcommunityApi> getReferenceInstance(EcommunityApi.class);

		if (ecommunityApi == null) {
			ecommunityApi = new Retrofit.Builder()
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(getEcommunityClient())
					.baseUrl(hostStr)
					.build()
					.create(EcommunityApi.class);
			BaseModel.<EcommunityApi> weakReferenceInstance(ecommunityApi,
					EcommunityApi.class);
		}
		return ecommunityApi;
	}
	public SwitchApi getSwitchApi() {
		switchApi = BaseModel.<SwitchApi>getReferenceInstance(SwitchApi.class);
		if (switchApi == null) {
			String host = PrefsHelper.getDefaultHost(context) + "/yihao01-ecommunity-api/outapi/switchapi/";

			switchApi = new Retrofit.Builder()
					.baseUrl(host)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(getSwitchClient())
					.build()
					.create(SwitchApi.class);
			BaseModel.<SwitchApi>weakReferenceInstance(switchApi, SwitchApi.class);
		}
		return switchApi;
	}
	public FaceApi getFaceApi() {
		// getFaceRecognizeHost returns "" when nothing is stored, which gives
		// "/yihao01-face-recognize/" with no scheme. Retrofit's baseUrl rejects that with
		// IllegalArgumentException, so the face host must be stored before a new instance is
		// built.
		String faceHost = PrefsHelper.getFaceRecognizeHost(context) + "/yihao01-face-recognize/";
		Log.i(TAG, "getFaceCompareServies in featurehostStr:"+faceHost);
		faceApi = BaseModel.<FaceApi>getReferenceInstance(FaceApi.class);
		if (faceApi == null) {
			faceApi = new Retrofit.Builder()
					.baseUrl(faceHost)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(getFaceClient())
					.build()
					.create(FaceApi.class);
			BaseModel.<FaceApi>weakReferenceInstance(faceApi, FaceApi.class);
		}
		return faceApi;
	}

	public void resetAppApi() {
		appApi = null;
	}

	public void resetFaceApi() {
		faceApi = null;
	}
}
