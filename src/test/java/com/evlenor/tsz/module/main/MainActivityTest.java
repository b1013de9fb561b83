/*
 * Exercises MainActivity's bottom tabs in Robolectric with a Backend from FreshProcess.start().
 * start() builds the activity from its router postcard, and color() reads a tab label's text color
 * so that the selected tab can be compared with main_tab_pre_color and the others with
 * main_tab_normal_color. The native tabs swap fragments through tabAdapter. The third and fourth
 * tabs start AccountStartActivity or WebViewActivity depending on the login and the network. The
 * update tests publish a version with ShellState before starting, so the startup check finds it.
 * MainActivity.isLogin is static, so setUp and tearDown reset it and tests set it after
 * Shell.login.
 */
package com.evlenor.tsz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlenor.backend.Backend;
import com.evlenor.backend.ShellState;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.category.CategoryFragment;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.HomeFragment;
import com.evlenor.tsz.module.main.update.update.AppUpdateDialog;
import com.evlenor.tsz.module.mine.MineFragment;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The five-tab main screen: tab switching, the H5 tabs, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        // The flag is static, so a login left by another test would otherwise change how the tabs
        // react.
        MainActivity.isLogin = false;
    }

    @After
    public void tearDown() {
        // Undoes the shop and version answers set through ShellState so later tests see the
        // backend's default state.
        ShellState.reset(backend);
        MainActivity.isLogin = false;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, Shell.intent(MainActivity.makeRouterBuilder())).setup().get();
    }

    private static int color(MainActivity main, int tab) {
        return ((TextView) main.findViewById(tab)).getCurrentTextColor();
    }

    @Test
    public void nativeTabsShowTheirPageAndHighlightTheirLabel() throws Exception {
        MainActivity main = start();
        int pre = main.getResources().getColor(R.color.main_tab_pre_color);
        int normal = main.getResources().getColor(R.color.main_tab_normal_color);
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof HomeFragment);
        assertEquals(pre, color(main, R.id.tvTabOne));

        // The instance is kept so later checks show that switching away hides this same fragment
        // and switching back shows it again.
        Fragment home = main.tabAdapter.getCurrentFragment();
        main.findViewById(R.id.llTabTwo).performClick();
        // Fragment transactions finish asynchronously, so the test waits until the new current
        // fragment is visible before asserting on it.
        assertTrue(Shell.waitFor(() -> main.tabAdapter.getCurrentFragment().isVisible()));
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof CategoryFragment);
        assertTrue(home.isHidden());
        assertEquals(pre, color(main, R.id.tvTabTwo));
        assertEquals(normal, color(main, R.id.tvTabOne));

        main.findViewById(R.id.llTabFive).performClick();
        assertTrue(Shell.waitFor(() -> main.tabAdapter.getCurrentFragment().isVisible()));
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof MineFragment);
        assertEquals(pre, color(main, R.id.tvTabFive));
        View mine = main.tabAdapter.getCurrentFragment().getView();
        // The first child of each mine entry is its label, and a non-empty text shows that the
        // entry was inflated and filled.
        for (int entry : new int[]{R.id.llServerRecord, R.id.llCategory, R.id.llMyHouse, R.id.llMyCar,
                R.id.rlShareToFriend, R.id.rlFeedback, R.id.rlSetting, R.id.rlAbout}) {
            assertTrue(((TextView) ((ViewGroup) mine.findViewById(entry)).getChildAt(0)).length() > 0);
        }
        assertEquals(normal, color(main, R.id.tvTabTwo));

        main.findViewById(R.id.llTabOne).performClick();
        assertTrue(Shell.waitFor(() -> home.isVisible()));
        // Returning to tab one shows the original home instance, not a new one.
        assertEquals(pre, color(main, R.id.tvTabOne));
    }

    private long shopRequests() {
        // Counts every request to the shop menu path, so a count compared before and after a click
        // tells whether the click sent one.
        return backend.requests().stream().filter(r -> r.path.equals("/app/menu/shop")).count();
    }

    @Test
    public void interestsAndShopTabsNeedALoginThenOpenTheirH5Pages() throws Exception {
        MainActivity main = start();
        // Takes any intent queued while the activity started, so the nextStarted() calls below
        // only see what the clicks start.
        Shell.nextStarted();
        // While logged out, both the interests tab and the shop tab lead to the account start
        // screen instead of their pages.
        for (int tab : new int[]{R.id.llTabThree, R.id.llTabFour}) {
            main.findViewById(tab).performClick();
            assertEquals(AccountStartActivity.class.getName(), Shell.nextStarted().getComponent().getClassName());
        }

        Shell.login(backend, "13800000011");
        // Shell.login only sets up the account; the static flag that the tab clicks check is set
        // separately.
        MainActivity.isLogin = true;
        main.findViewById(R.id.llTabThree).performClick();
        Intent interests = Shell.nextStarted();
        assertEquals(WebViewActivity.class.getName(), interests.getComponent().getClassName());
        // The interests page opens with the constant INTERESTS_URL, with no request first.
        assertEquals(CommunalConstants.INTERESTS_URL, interests.getStringExtra("url"));
        assertEquals("权益", interests.getStringExtra("title"));

        // offline: a warning and no request
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the shop click stop at the warning, and the saved info is
        // restored afterwards so the next click reaches the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long sent = shopRequests();
        main.findViewById(R.id.llTabFour).performClick();
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Settling runs any pending work, so an unchanged count shows that no shop request went
        // out.
        Shell.settle();
        assertEquals(sent, shopRequests());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        String shopUrl = "http://127.0.0.1/h5/shop.html";
        // Sets the shop answer the backend gives, carrying shopUrl, which the next click should
        // open.
        ShellState.shop(backend, true, shopUrl);
        main.findViewById(R.id.llTabFour).performClick();
        // A one-element array lets the lambda store the intent it polls, because locals captured
        // by a lambda must be effectively final.
        Intent[] shop = new Intent[1];
        assertTrue(Shell.waitFor(() -> (shop[0] = Shell.nextStarted()) != null));
        assertEquals(WebViewActivity.class.getName(), shop[0].getComponent().getClassName());
        assertEquals(shopUrl, shop[0].getStringExtra("url"));
        assertEquals("商城", shop[0].getStringExtra("title"));
        // Opening the shop page starts another activity and leaves the home tab selected.
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void aNewerPublishedVersionShowsTheUpdateDialogAndTheSameVersionNone() throws Exception {
        // Version 108 is newer than the 107 that the second half treats as current, and the '#' in
        // the notes becomes a line break in the dialog message.
        ShellState.publishVersion(backend, 108, "1.0.8", "修复问题#新增功能", 1);
        start();
        assertTrue(Shell.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本（1.0.8）", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("更新内容：\n修复问题\n新增功能", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // mustUpgrade 1: no way to dismiss it
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCancel).getVisibility());

        // Clears the recorded dialogs so getLatestDialog below only reflects the second start.
        ShadowDialog.reset();
        ShellState.publishVersion(backend, 107, "1.0.7", "当前版本", 0);
        start();
        Shell.settle();
        // After settling, no update dialog was shown for the same version.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void anUpdateDownloadTheServerRefusesFailsInsteadOfInstalling() throws Exception {
        ShellState.publishVersion(backend, 108, "1.0.8", "修复问题", 0);
        // With the storage permissions already granted, the OK click can go straight to
        // downloading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        assertTrue(Shell.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.tvOk);
        // The click starts the download, and the same button later shows the retry text when it
        // fails.
        ok.performClick();
        // the published apk is not on the server, which answers 404
        assertTrue(Shell.waitFor(() -> "下载失败，重试".equals(ok.getText().toString())));
    }
}
