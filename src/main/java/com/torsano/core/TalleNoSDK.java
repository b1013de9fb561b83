/*
 * Gets the user's door data from the access-control service and stores it through CacheManager.
 * getInstance builds one instance on the application context, init stores the key and secret, and
 * refreshInfo checks its inputs, signs and posts the request with OkHttp, then parses the answer
 * off the main thread in handleResponse. Every outcome, the early input errors included, reaches
 * the callback through deliver as a Result posted to the main looper, so the callback never runs
 * inside the refreshInfo call itself.
 */
package com.torsano.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torsano.core.callback.RequestCallback;
import com.torsano.core.callback.Result;
import com.torsano.core.module.CacheManager;
import com.torsano.core.network.bean.Permission;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Entry of the access-control SDK: keeps the app's key and secret, and fetches the user's door
 * permissions from the access-control service into CacheManager.
 * <p>
 * Service: POST {host}torsano/v1/door/permission, JSON body {appKey, userId, timestamp, sign} with
 * sign = lower-case hex MD5 of appKey + userId + timestamp + appSecret. Answer: the envelope
 * {statusCode (200 = success), message, data} with data {did, xid, permissions: [Permission]}.
 * The host is the system property torsano.url.host, else the app's backend (tsz.url.host).
 */
public class TalleNoSDK {

    /**
     * Read first; the app's own backend host is only the fallback when this property is unset.
     */
    public static final String HOST_SETTING = "torsano.url.host";
    private static final String APP_HOST_SETTING = "tsz.url.host";
    private static final String PATH_PERMISSION = "torsano/v1/door/permission";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static TalleNoSDK instance;

    private final Context context;
    /**
     * All callbacks are posted here, so they run on the main thread whatever thread produced the
     * result.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Connecting gives up after 15 s and reading after 10 s; either timeout ends as code -4.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private String appKey;
    private String appSecret;

    public static synchronized TalleNoSDK getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps this long-lived singleton from pinning an
            // activity.
            instance = new TalleNoSDK(context.getApplicationContext());
        }
        return instance;
    }

    private TalleNoSDK(Context context) {
        this.context = context;
    }

    public void init(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * Fetches the user's did, xid and door permissions and caches them. The callback gets the
     * data as JSON text on success, or the service's code and message on failure.
     */
    public void refreshInfo(String userId, final RequestCallback<String> callback) {
        // Checked before anything else, so calling refreshInfo before init answers -1 with no
        // network traffic.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            deliver(callback, new Result<String>(false, -1, "SDK未初始化", null));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            deliver(callback, new Result<String>(false, -2, "用户ID为空", null));
            return;
        }
        // The host is joined to the path with no separator, so it must end with a slash: a host
        // ending in '/' gives {host}torsano/v1/door/permission.
        String host = System.getProperty(HOST_SETTING, System.getProperty(APP_HOST_SETTING));
        if (TextUtils.isEmpty(host)) {
            deliver(callback, new Result<String>(false, -3, "服务地址未设置", null));
            return;
        }
        // Milliseconds; the same value goes into the body and into the signed text, so both are
        // built from this one reading.
        long timestamp = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("appKey", appKey);
        body.addProperty("userId", userId);
        body.addProperty("timestamp", timestamp);
        // For appKey k, userId u, timestamp 1000 and secret s the signed text is ku1000s; the
        // secret itself is never sent.
        body.addProperty("sign", md5(appKey + userId + timestamp + appSecret));
        Request request = new Request.Builder()
                .url(host + PATH_PERMISSION)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // enqueue runs the call on OkHttp's threads and both callbacks below run there, so
        // handleResponse and the cache write happen off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Result<String>(false, -4, "网络请求失败", null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // A missing body is treated as empty text, which handleResponse then reports
                    // as a parse failure.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(callback, new Result<String>(false, -4, "网络请求失败", null));
                    return;
                }
                // Non-2xx HTTP codes are not rejected here; the envelope decides, and the HTTP
                // code is used only when the envelope has no statusCode.
                deliver(callback, handleResponse(response.code(), text));
            }
        });
    }

    private Result<String> handleResponse(int httpCode, String text) {
        try {
            // Any RuntimeException below, such as an empty or non-JSON body, a top level that is
            // no object or a non-numeric statusCode, ends in the catch with the HTTP code.
            JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
            int code = envelope.has("statusCode") ? envelope.get("statusCode").getAsInt() : httpCode;
            String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                    ? envelope.get("message").getAsString() : "";
            // Anything but statusCode 200 with an object in data fails with the service's own code
            // and message and leaves the cache untouched.
            if (code != 200 || !envelope.has("data") || !envelope.get("data").isJsonObject()) {
                return new Result<>(false, code, message, null);
            }
            JsonObject data = envelope.getAsJsonObject("data");
            String did = data.has("did") && !data.get("did").isJsonNull() ? data.get("did").getAsString() : null;
            String xid = data.has("xid") && !data.get("xid").isJsonNull() ? data.get("xid").getAsString() : null;
            // When permissions is absent Gson yields null, which is saved as it is.
            List<Permission> permissions = gson.fromJson(data.get("permissions"),
                    new TypeToken<List<Permission>>() {
                    }.getType());
            // The cache is written before the callback is queued, so the callback already finds
            // the new data in CacheManager.
            CacheManager.getInstance(context).save(did, xid, permissions);
            // Success hands back the whole data object as JSON text.
            return new Result<>(true, code, message, data.toString());
        } catch (RuntimeException e) {
            return new Result<>(false, httpCode, "数据解析失败", null);
        }
    }

    /**
     * Posting even the early errors keeps delivery uniform: the caller always gets its result
     * later, on the main thread.
     */
    private void deliver(final RequestCallback<String> callback, final Result<String> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /** Drops the cached did, xid and permissions. */
    public void clearCacheInfo() {
        // Only the cached user data goes; the key and secret set by init stay.
        CacheManager.getInstance(context).clear();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 keeps the digest positive, and %032x pads leading zeros, so
            // the result is always 32 lower-case hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
