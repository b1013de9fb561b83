package com.evlenor.tsz.module.mine;

import static com.evlenor.tsz.Shell.body;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the mine tab's tests, on top of Shell's: bind a house, post raw requests. */
public final class MineSteps {

    private MineSteps() {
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
                .post(body(json));
        String token = AccountMMKV.getAccount().getAccessToken();
        if (token != null) {
            request.header("Authorization", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
