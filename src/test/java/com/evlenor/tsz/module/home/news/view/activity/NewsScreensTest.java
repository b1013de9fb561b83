/*
 * Opens each news screen from its ARouter postcard and checks the rows it lists, the texts of
 * chosen rows and the screen a tap starts. open() builds and sets up the activity from
 * Shell.intent(route). text() forces a 1080px-wide layout so view holders exist before a row's
 * TextView is read. openedWeb() takes the next started activity, asserts that it is
 * WebViewActivity and returns its extras as text. The screens tied to an estate first log in, bind
 * the first room and save it with HouseUsingMMKV.saveHouse, because what they list depends on that
 * house.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.HomeSteps;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news screens: notices, news by type, community activities, service guide, questionnaires, news detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * setup() runs the activity through create, start and resume, so its first load has been
     * started when it is returned.
     */
    private static <T extends Activity> T open(Class<T> type, com.alibaba.android.arouter.facade.Postcard route) {
        return Robolectric.buildActivity(type, Shell.intent(route)).setup().get();
    }

    private static String text(View list, int position, int id) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        // A height spec of 0 is UNSPECIFIED with size 0, so the list measures freely; the 5000px
        // layout then binds enough rows for the positions asked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 5000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The H5 address the last started screen was given (WebViewActivity's extras). */
    private static String openedWeb() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf turns the whole extras Bundle into text, so callers check the address
        // with contains() instead of reading one key.
        return String.valueOf(next.getExtras());
    }

    @Test
    public void noticesOfTheHouseInUseListAndOpenAndARefreshReplacesThem() {
        HouseUsingMMKV.saveHouse(HomeSteps.bindFirstRoom(loggedIn()));
        NoticeActivity notices = open(NoticeActivity.class, NoticeActivity.makeRouterBuilder());
        View list = notices.findViewById(R.id.recyclerView);
        // estate C001's two notices and the one for every estate; not estate C003's
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 3));
        assertEquals("关于小区停水的通知", text(list, 0, R.id.tvTitle));
        HomeSteps.clickRow(list, 0);
        // The tapped row opens its H5 detail, and the address carries the news id, here 1.
        assertTrue(openedWeb().contains("/h5/news/1"));

        Shell.settle(); // the first refresh's spinner closes
        // The request count is taken before the refresh, so requested() only looks at requests
        // sent after this point.
        int since = backend.requests().size();
        notices.mBind.refreshLayout.autoRefresh();
        // The pull-to-refresh must send a new notice list request, and the count staying at 3
        // afterwards shows the reload replaces the rows instead of appending them.
        assertTrue(Shell.waitFor(() -> HomeSteps.requested(backend, since, "/app/notice/list")));
        Shell.settle();
        assertEquals(3, HomeSteps.rows(list));
    }

    /**
     * Returns the same backend so it can be passed straight into bindFirstRoom after the login.
     */
    private Backend loggedIn() {
        Shell.login(backend, HomeSteps.newPhone());
        return backend;
    }

    @Test
    public void newsOfOneTypeListAndAnEmptyTypeShowsTheEmptyView() {
        // Type 2 lists one item; type 7, opened below, has none, so its empty view replaces the
        // list.
        NewsActivity news = open(NewsActivity.class, NewsActivity.makeRouterBuilder(2, "党建引领"));
        View list = news.findViewById(R.id.recyclerView);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 1));
        assertEquals("党员志愿服务日活动", text(list, 0, R.id.tvNewsTitle));
        HomeSteps.clickRow(list, 0);
        assertTrue(openedWeb().contains("/h5/news/6"));

        NewsActivity none = open(NewsActivity.class, NewsActivity.makeRouterBuilder(7, "其他"));
        assertTrue(Shell.waitFor(() -> none.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void communityActivitiesOfTheCityOrEstateListWithTheirEndTimeAndWithoutCityOrHouseAWarningShows() {
        CommunityActivity community = open(CommunityActivity.class, CommunityActivity.makeRouterBuilder("广州市"));
        View list = community.findViewById(R.id.recyclerView);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 2));
        assertEquals("周末跳蚤市场", text(list, 0, R.id.tvTitle));
        // The time row shows the sign-up deadline after its label prefix.
        assertEquals("报名截止：2026-12-20 18:00:00", text(list, 0, R.id.tvDateTime));
        // a bound user's home tab shows the estate's name and opens the list with it: the estate's city's activities
        CommunityActivity estate = open(CommunityActivity.class, CommunityActivity.makeRouterBuilder("锦绣家园"));
        View estateList = estate.findViewById(R.id.recyclerView);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(estateList) == 2));

        // With no bound house and an empty city name, the screen shows llWarning and hides the
        // list.
        MainActivity.isBindingHouse = false;
        CommunityActivity nowhere = open(CommunityActivity.class, CommunityActivity.makeRouterBuilder(""));
        assertEquals(View.VISIBLE, nowhere.findViewById(R.id.llWarning).getVisibility());
        assertEquals(View.GONE, nowhere.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theGuideListsTheEstatesGuidesAndOpensOne() {
        HouseUsingMMKV.saveHouse(HomeSteps.bindFirstRoom(loggedIn()));
        GuideActivity guide = open(GuideActivity.class, GuideActivity.makeRouterBuilder());
        View list = guide.findViewById(R.id.recyclerView);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 2));
        assertEquals("装修申请办理指引", text(list, 0, R.id.tvNewsTitle));
        HomeSteps.clickRow(list, 0);
        assertTrue(openedWeb().contains("/h5/guide/decoration"));
    }

    @Test
    public void questionnairesOfTheEstateListOnceAndOpen() {
        HouseUsingMMKV.saveHouse(HomeSteps.bindFirstRoom(loggedIn()));
        InvestigationActivity questionnaires = open(InvestigationActivity.class, InvestigationActivity.makeRouterBuilder());
        View list = questionnaires.findViewById(R.id.recyclerView);
        // The test waits for the first rows, then settles so that any second load has finished;
        // exactly one row afterwards shows the list was not filled twice.
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) > 0));
        Shell.settle();
        assertEquals(1, HomeSteps.rows(list));
        assertEquals("翠湖花园物业服务满意度调查", text(list, 0, R.id.tvTitle));
        HomeSteps.clickRow(list, 0);
        assertTrue(openedWeb().contains("/h5/questionnaire/C001"));
    }

    @Test
    public void theNewsDetailAsksForItsNews() {
        // The count is taken first so the wait only matches the detail request this screen sends.
        int since = backend.requests().size();
        open(NewsDetailActivity.class, NewsDetailActivity.makeRouterBuilder(3));
        assertTrue(Shell.waitFor(() -> HomeSteps.requested(backend, since, "/app/notice")));
        // The id given to makeRouterBuilder reaches the server as the string parameter newsId.
        assertEquals("3", backend.lastRequest("/app/notice").string("newsId"));
    }
}
