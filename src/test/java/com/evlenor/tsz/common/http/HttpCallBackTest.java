/*
 * Drives the app's HTTP callback through a logged-in session with a bound house and two screens
 * open. A call the server answers with 400 must leave the saved token alone and keep the web
 * screen open. Once the saved token is one the server does not know, a 401 must clear the account
 * and the current house, show the expiry toast, start the login screen, finish the web screen and
 * leave the main screen running.
 */
package com.evlenor.tsz.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A refused call keeps the session; a 401 ends it and sends the user to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallBackTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @After
    public void tearDown() {
        MainActivity.isLogin = false;
    }

    @Test
    public void aRefusalKeepsTheSessionAndA401EndsIt() throws Exception {
        // Shell.login saves the account but leaves MainActivity.isLogin unset, so the test sets it
        // itself on the next line.
        AccountBean account = Shell.login(backend, "13800000031");
        MainActivity.isLogin = true;
        HouseBean house = new HouseBean();
        house.roomId = "R-101";
        HouseUsingMMKV.saveHouse(house);
        // The main screen is built first and kept so the end of the test can check that a 401
        // finishes the web screen but not this one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shell.intent(MainActivity.makeRouterBuilder())).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                Shell.intent(WebViewActivity.makeRouterBuilder("帮助", "http://127.0.0.1/h5/help.html"))).setup().get();
        CommunalModel model = new CommunalModel(RuntimeEnvironment.getApplication());

        // refused with 400: nothing is cleared
        int before = backend.requests().size();
        model.getLatestVersion("", "HttpCallBackTest");
        // Success here only shows that the call reached the server; the handling of the refusal
        // runs later, which is why settle follows before the account is checked.
        assertTrue(Shell.waitFor(() -> backend.requests().size() > before));
        Shell.settle();
        assertEquals(account.getAccessToken(), AccountMMKV.getAccount().getAccessToken());
        assertFalse(web.isFinishing());

        // the server no longer knows the token
        AccountBean stale = AccountMMKV.getAccount();
        // The token is changed in the saved copy only, so the next request carries a token the
        // server never issued.
        stale.setAccessToken("expired");
        AccountMMKV.saveAccount(stale);
        // Discards one pending started activity so that the wait further down picks up the screen
        // started by the 401.
        Shell.nextStarted();
        model.sendPhoneCode("HttpCallBackTest");
        assertTrue(Shell.waitFor(() -> AccountMMKV.getAccount().getAccessToken() == null));
        assertNull(HouseUsingMMKV.getHouse());
        assertTrue(Shell.waitFor(() -> "登录状态失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        Intent[] login = new Intent[1];
        // The one-element array lets the lambda store the intent it polled, since a captured local
        // must be effectively final.
        assertTrue(Shell.waitFor(() -> (login[0] = Shell.nextStarted()) != null));
        assertEquals(AccountStartActivity.class.getName(), login[0].getComponent().getClassName());
        assertTrue(web.isFinishing());
        assertFalse(main.isFinishing());
    }
}
