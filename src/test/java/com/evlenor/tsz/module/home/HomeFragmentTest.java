/*
 * Drives the home tab of MainActivity for three users: a user with a bound house, a logged-in user
 * with no house, and a logged-out user. Each test gets a fresh backend, builds MainActivity and
 * finds its HomeFragment with `home`. It waits with `Shell.waitFor` until the views are filled
 * from the backend's answers, then clicks views and checks the component of the next started
 * intent. `started` removes intents from one shared queue. Intents queued at startup are therefore
 * drained before a click, so that the intent read afterwards is the one that click started.
 */
package com.evlenor.tsz.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.home.main.view.fragment.HomeNewsFragment;
import com.evlenor.tsz.module.home.message.view.activity.MessageActivity;
import com.evlenor.tsz.module.home.news.view.activity.NoticeActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab of the main screen, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Backend of the fresh process, used for logins, bindings and the list of requests it
     * received.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * Returns the first HomeFragment among MainActivity's fragments; it throws an AssertionError
     * so that a missing tab fails the test with a clear message.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Removes and returns the oldest intent the application started that has not been read yet, or
     * null once none are left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aBoundUserSeesBannersMenusNoticesNewsAndUnreadCountAndTheHouseInUseIsStored() {
        Shell.login(backend, HomeSteps.newPhone());
        HomeSteps.bindFirstRoom(backend); // also leaves one unread message
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = home(main).getView();
        View menu = view.findViewById(R.id.rvMenu);
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        TextView badge = view.findViewById(R.id.tvMessageCount);

        // All four conditions are awaited together because each comes from a separate backend
        // answer: 10 menu rows, 3 news tabs, an unread badge of "1" and a stored house in use.
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(menu) == 10 && tabs.getTabCount() == 3
                && "1".contentEquals(badge.getText()) && HouseUsingMMKV.getHouse() != null));
        // The stored house is the room that `bindFirstRoom` bound, so the tab took the server's
        // house in use.
        assertEquals("C001-R1-B1-101", HouseUsingMMKV.getHouse().getRoomId());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The first banner holds 2 items and is shown in place of the static `ivBanner` image,
        // which is gone.
        assertEquals(2, ((Banner<?, ?>) view.findViewById(R.id.bannerViewPager)).getRealCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.bannerViewPager).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ivBanner).getVisibility());
        // The second banner holds 1 item, and its container is visible.
        assertEquals(1, ((Banner<?, ?>) view.findViewById(R.id.bannerViewPager2)).getRealCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_banner2).getVisibility());
        assertEquals("社区资讯", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        // the first news page lists estate C001's news (page size 2) and opens a row's H5 page
        assertTrue(Shell.waitFor(() -> newsPage(main) != null && HomeSteps.rows(newsPage(main).getView()
                .findViewById(R.id.newRecyclerView)) == 2));
        // The loop body is empty: each call removes one queued intent until the queue is empty.
        while (started() != null) {
            // the screens the start opened
        }
        // `clickRow` lays the list out first if no view holder exists yet, then clicks row 0; the
        // intent it starts is read next.
        HomeSteps.clickRow(newsPage(main).getView().findViewById(R.id.newRecyclerView), 0);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extras are used as the failure message, so a wrong URL shows what was actually sent.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/h5/news/1"));

        // Each click is followed at once by `started()`, so every intent is matched to the click
        // that caused it.
        view.findViewById(R.id.rlMessage).performClick();
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
        view.findViewById(R.id.tvLocation).performClick();
        assertEquals(MineHouseActivity.class.getName(), started().getComponent().getClassName());

        // the start asks for the notice wheel twice, with no community and then with the house's, and
        // shows whichever answer comes last; a pull to refresh asks once, for the house in use
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        ViewGroup wheel = view.findViewById(R.id.tvNotice);
        // The wait ends only when the first child of the notice wheel shows the expected notice
        // title, which is the answer to the refresh.
        assertTrue(Shell.waitFor(() -> wheel.getChildCount() > 0
                && "关于小区停水的通知".contentEquals(((TextView) wheel.getChildAt(0)).getText())));
        // Clicking the wheel opens the notice list.
        wheel.performClick();
        assertEquals(NoticeActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Searches the home tab's child fragments for a HomeNewsFragment whose view exists and returns
     * null until there is one. Callers therefore call it inside `waitFor`, where it is looked up
     * again on each check.
     */
    private static HomeNewsFragment newsPage(MainActivity main) {
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeNewsFragment && fragment.getView() != null) {
                return (HomeNewsFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aLoggedInUserWithoutAHouseIsSentToPickAnEstate() {
        Shell.login(backend, HomeSteps.newPhone());
        // Counts the requests made before MainActivity starts, so that `requested` looks only at
        // this start's requests.
        int since = backend.requests().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = home(main).getView();
        // This wait's result is not asserted; it only holds the test until the login flag and the
        // menu are in place.
        Shell.waitFor(() -> MainActivity.isLogin && HomeSteps.rows(view.findViewById(R.id.rvMenu)) > 0);
        Shell.waitFor(() -> HomeSteps.requested(backend, since, "/app/message/unread/count")); // the using-house answer came
        while (started() != null) {
            // the screens the start opened
        }
        // With no house bound, the location view opens the estate search.
        view.findViewById(R.id.tvLocation).performClick();
        Intent next = started();
        assertEquals(EstateSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserSeesTheNewsWithoutAHouseAndTheMessageIconResumesAtMessagesAfterLogin() {
        // No login here, so the tab loads as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = home(main).getView();
        assertTrue(Shell.waitFor(() -> newsPage(main) != null
                && HomeSteps.rows(newsPage(main).getView().findViewById(R.id.newRecyclerView)) == 1)); // only the notice for every estate
        // A guest has no unread count, so the badge stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.tvMessageCount).getVisibility());
        while (started() != null) {
            // the screens the start opened
        }
        // Logged out, the location view leads to the login start screen.
        view.findViewById(R.id.tvLocation).performClick();
        assertEquals(AccountStartActivity.class.getName(), started().getComponent().getClassName());

        // The message icon also leads to login, but first saves in AccountJumpMMKV the screen to
        // open after login; the lines after it rebuild that intent from the saved fields.
        view.findViewById(R.id.rlMessage).performClick();
        assertEquals(AccountStartActivity.class.getName(), started().getComponent().getClassName());
        AccountJumpBean saved = AccountJumpMMKV.getAccountJump();
        // what AccountStartActivity opens once the login succeeds
        Intent after = Shell.intent(RouterActionJump.getArouter(saved.getTargetActivity(), saved.getClientType(),
                saved.getTitle(), saved.getH5Url(), false, saved.getExtraParameter()));
        // The rebuilt intent names MessageActivity, which shows the saved jump resumes at the
        // messages.
        assertEquals(MessageActivity.class.getName(), after.getComponent().getClassName());
    }
}
