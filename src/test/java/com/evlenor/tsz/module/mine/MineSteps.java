package com.evlenor.tsz.module.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.backend.Backend;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the mine tab's tests: wait for async results, log in, bind a house, route intents. */
public final class MineSteps {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private MineSteps() {
    }

    /** Idles the main looper (up to ~5 s) until the condition holds; returns whether it did. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets queued io and main-thread work run for about a second. */
    public static void settle() {
        int[] left = {10};
        until(() -> left[0]-- == 0);
    }

    /** The intent an ARouter postcard builds for an activity route. */
    public static Intent intent(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /** Logs the phone in by SMS code through the app's AccountApi and saves the account, as the app does. */
    public static AccountBean login(Backend backend, String phone) {
        AccountApi api = HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(AccountApi.class);
        api.getCode(RequestBody.create(JSON, "{\"phone\":\"" + phone + "\"}")).blockingFirst();
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + backend.lastCode(phone) + "\"}";
        AccountBean account = api.codeLogin(RequestBody.create(JSON, body)).blockingFirst().getData();
        AccountMMKV.saveAccount(account);
        return account;
    }

    /** Binds a room of the stand-in's estates to the logged-in account, as its owner (owner phone check by SMS). */
    public static void bindRoom(Backend backend, String roomId, String ownerPhone) throws IOException {
        post("app/comm/verification/code/send", "{\"phone\":\"" + ownerPhone + "\"}");
        post("app/cust/room/bind", "{\"phone\":\"" + ownerPhone + "\",\"verificationCode\":\""
                + backend.lastCode(ownerPhone) + "\",\"RoomID\":\"" + roomId + "\"}");
    }

    /** A POST to the backend stand-in with the saved account's token; returns the answer's text. */
    public static String post(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("tsz.url.host") + path)
                .post(RequestBody.create(JSON, json));
        String token = AccountMMKV.getAccount().getAccessToken();
        if (token != null) {
            request.header("Authorization", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
