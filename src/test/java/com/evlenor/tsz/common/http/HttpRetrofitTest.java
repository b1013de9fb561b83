/*
 * Calls the app's Retrofit client directly and reads back what the local backend recorded for each
 * request. The first test checks the fixed headers and shows that the Authorization header appears
 * only after a logged-in account is saved. The second test shows that an unknown token and a
 * missing token both get 401. The third test captures OkHttp's java.util.logging output during a
 * login and checks that no line holds the issued access token.
 */
package com.evlenor.tsz.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlenor.backend.Backend;
import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.communal.api.CommunalApi;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests through the app's Retrofit client reach the backend stand-in with HttpInterceptor's headers. */
@RunWith(RobolectricTestRunner.class)
public class HttpRetrofitTest {

    private static final String PHONE = "13800000001";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private Backend backend;
    private AccountApi accountApi;
    private CommunalApi communalApi;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Both interfaces come from the same global Retrofit, so both send through the same client
        // and HttpInterceptor.
        accountApi = HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(AccountApi.class);
        communalApi = HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(CommunalApi.class);
    }

    @Test
    public void headersCarryTheSavedAccountsTokenOnlyOnceThereIsOne() {
        BaseResponse<String> sent = accountApi.getCode(RequestBody.create(JSON, "{\"phone\":\"" + PHONE + "\"}")).blockingFirst();
        assertEquals(200, sent.getStatusCode());
        Backend.Request request = backend.lastRequest("/app/comm/verification/code/send");
        // Nothing has been saved at this point, so the interceptor adds no Authorization header,
        // while the fixed headers below are present from the very first request.
        assertNull(request.header("Authorization"));
        assertEquals(AppConfig.getAppBgyUid(), request.header("X-Proxy-BGY-UId"));
        assertEquals("2", request.header("source"));
        assertEquals("1.0.7", request.header("version"));

        // The code comes from the backend's record of the last code it sent to this phone, as a
        // user would receive it by SMS.
        String body = "{\"phone\":\"" + PHONE + "\",\"code\":\"" + backend.lastCode(PHONE) + "\"}";
        AccountBean account = accountApi.codeLogin(RequestBody.create(JSON, body)).blockingFirst().getData();
        // Saving the account is the only step between the two requests, so the token header
        // asserted below is driven by what AccountMMKV holds.
        AccountMMKV.saveAccount(account);

        assertEquals(200, communalApi.sendPhoneCode(RequestBody.create(JSON, "{}")).blockingFirst().getStatusCode());
        Backend.Request withToken = backend.lastRequest("/app/comm/verification/code/send/current/phone");
        assertEquals(account.getAccessToken(), withToken.header("Authorization"));
    }

    @Test
    public void aCallNeedingLoginWithoutAKnownTokenGets401() {
        AccountBean stale = new AccountBean();
        stale.setAccessToken("not-issued");
        AccountMMKV.saveAccount(stale);
        // A token the backend never issued is sent as it is and refused with 401.
        assertEquals(401, communalApi.sendPhoneCode(RequestBody.create(JSON, "{}")).blockingFirst().getStatusCode());

        AccountMMKV.clean();
        // After clean there is no account to read a token from, so the request goes out without
        // the header and still gets 401.
        assertEquals(401, communalApi.sendPhoneCode(RequestBody.create(JSON, "{}")).blockingFirst().getStatusCode());
        assertNull(backend.lastRequest("/app/comm/verification/code/send/current/phone").header("Authorization"));
    }

    @Test
    public void theRequestLogShowsNoBodiesSoNoTokens() {
        List<String> logged = new ArrayList<>();
        // Keeps the message of each record published to the logger and discards nothing.
        Handler capture = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The logger named after OkHttpClient is JVM-wide, so the handler is removed in the
        // finally block to keep it from collecting log lines in later tests.
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(capture);
        AccountBean account;
        try {
            accountApi.getCode(RequestBody.create(JSON, "{\"phone\":\"" + PHONE + "\"}")).blockingFirst();
            String body = "{\"phone\":\"" + PHONE + "\",\"code\":\"" + backend.lastCode(PHONE) + "\"}";
            account = accountApi.codeLogin(RequestBody.create(JSON, body)).blockingFirst().getData();
        } finally {
            okhttp.removeHandler(capture);
        }
        // Shows that the capture saw the request log at all; otherwise the token check below would
        // pass on an empty list.
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("<-- 200 OK")));
        for (String line : logged) {
            // Each line becomes the failure message, so a failure shows the log line that leaked
            // the token.
            assertFalse(line, line.contains(account.getAccessToken()));
        }
    }
}
