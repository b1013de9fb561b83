/*
 * Checks what the H5 page in WebViewActivity gets back when it calls the app's bridge methods
 * `getUserInfo`, `getCustRoom` and `getUid`, both logged in and logged out. Each test gets a fresh
 * process and backend from `FreshProcess.start()` and opens the page with `page()`. It then calls
 * the bridge through `pageCall`, which returns the text the app passes to the page's callback.
 * `MainActivity.isLogin` is static and shared across tests, so `tearDown` resets it after each
 * one.
 */
package com.evlenor.tsz.module.communal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.evlenor.backend.Backend;
import com.evlenor.business.base.AppConfig;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.google.gson.Gson;

import java.lang.reflect.Method;

import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

/**
 * The H5 page's data calls to the app, made as the page makes them (through the bridge object the
 * web view exposes) and answered to the page's callback; Robolectric runs no page script itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeApiTest {

    /**
     * Backend of the current test's fresh process; only the logged-in test uses it, to log an
     * account in.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @After
    public void tearDown() {
        // The logged-in test sets this static flag by hand, so it is cleared here; otherwise the
        // next test would start out logged in.
        MainActivity.isLogin = false;
    }

    /**
     * Invokes the bridge object's `call` by reflection, with the method name and arguments whose
     * `_dscbstub` names the callback `cb`. The bridge answers by evaluating script on the view.
     * The text between the first `](` and `);delete` in the last evaluated script is the
     * callback's argument. For example, `](\"R-202\");delete` yields `"R-202"`, which is parsed to
     * R-202. The cast means the answer must be a JSON string; any other JSON value throws a
     * ClassCastException.
     */
    private static String pageCall(DWebView view, String method) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // `getMethod` finds the public method even if the bridge's class is not public;
        // `setAccessible` lets `invoke` go through in that case.
        call.setAccessible(true);
        call.invoke(bridge, method, "{\"data\":null,\"_dscbstub\":\"cb\"}");
        String js = shadowOf(view).getLastEvaluatedJavascript();
        return (String) new JSONTokener(js.substring(js.indexOf("](") + 2, js.indexOf(");delete"))).nextValue();
    }

    /**
     * Opens WebViewActivity through its router builder with a title and a local page URL, and
     * returns its DWebView; the page's own script never runs.
     */
    private static DWebView page() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                Shell.intent(WebViewActivity.makeRouterBuilder("缴费", "http://127.0.0.1/h5/pay.html"))).setup().get();
        return web.findViewById(R.id.webView);
    }

    @Test
    public void thePageReadsTheLoggedInAccountAndHouse() throws Exception {
        AccountBean account = Shell.login(backend, "13800000041");
        // `Shell.login` alone does not set the static login flag that the bridge checks, so it is
        // set here.
        MainActivity.isLogin = true;
        HouseBean house = new HouseBean();
        house.roomId = "R-202";
        house.roomName = "2栋202";
        // The house in use must be in MMKV before the page asks for it, because `getCustRoom`
        // answers from what is stored.
        HouseUsingMMKV.saveHouse(house);
        DWebView view = page();

        // The user answer is the account serialised to JSON; matching the access token shows it is
        // the logged-in account.
        AccountBean user = new Gson().fromJson(pageCall(view, "getUserInfo"), AccountBean.class);
        assertEquals(account.getAccessToken(), user.getAccessToken());
        HouseBean room = new Gson().fromJson(pageCall(view, "getCustRoom"), HouseBean.class);
        assertEquals("R-202", room.roomId);
        assertEquals("2栋202", room.roomName);
        assertEquals(AppConfig.getAppBgyUid(), pageCall(view, "getUid"));
    }

    @Test
    public void loggedOutThePageGetsNoTokenAndNoHouse() throws Exception {
        DWebView view = page();
        assertNull(new Gson().fromJson(pageCall(view, "getUserInfo"), AccountBean.class).getAccessToken());
        // Logged out, the house answer is the JSON string "null", not a JSON null; a bare null
        // would fail the String cast in `pageCall`.
        assertEquals("null", pageCall(view, "getCustRoom"));
    }
}
