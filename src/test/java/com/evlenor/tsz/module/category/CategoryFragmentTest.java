/*
 * Opens the category tab on a fresh main screen while logged out with no bound house, then waits
 * for both grids to fill from the server. The first test checks the first entries of both grids
 * and that tapping an open menu starts its screen. The second test shows that menus needing a
 * login start the login screen. Once logged in with a house, an H5 menu is requested again by id
 * before a WebViewActivity opens with a URL built from that id.
 */
package com.evlenor.tsz.module.category;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.nextStarted;
import static com.evlenor.tsz.Shell.waitFor;
import static com.evlenor.tsz.module.category.CategorySteps.row;
import static com.evlenor.tsz.module.category.CategorySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.main.bean.CategorySectionBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.view.adapter.CategorySystemAdapter;
import com.evlenor.tsz.module.category.main.view.adapter.CategoryUsingAdapter;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.news.view.activity.NoticeActivity;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab: the commonly used grid and the classified grid, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    private Backend backend;
    private MainActivity main;
    private RecyclerView using;
    private RecyclerView system;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        MainActivity.isLogin = false;
        // Both flags are static, so they are set here before the screen is built and reset in
        // tearDown, which keeps one test's login from leaking into the next.
        MainActivity.isBindingHouse = false;
        main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.makeRouterBuilder())).setup().get();
        // Tapping the second tab creates the category fragment, and the lists exist only after the
        // looper has run, hence the wait.
        main.findViewById(R.id.llTabTwo).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.rvUsing) != null));
        using = main.findViewById(R.id.rvUsing);
        system = main.findViewById(R.id.rvCategory);
        // The counts show that the server's menus have arrived: exactly 4 commonly used entries
        // and more than 4 rows in the classified grid, whose headers count as rows.
        assertTrue(waitFor(() -> using.getAdapter().getItemCount() == 4 && system.getAdapter().getItemCount() > 4));
        // Discards every activity started so far, so each nextStarted in a test returns only what
        // its own tap started.
        while (nextStarted() != null) {
            // drop what the main screen itself opened
        }
    }

    @After
    public void tearDown() {
        MainActivity.isLogin = false;
        MainActivity.isBindingHouse = false;
    }

    private int systemPosition(String menuName) {
        List<CategorySectionBean> data = ((CategorySystemAdapter) system.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // The header check comes first so getMenuName is only ever called on menu rows.
            if (!data.get(i).isHeader && data.get(i).t.getMenuName().equals(menuName)) {
                return i;
            }
        }
        // A missing menu fails the test with its name as the message rather than returning an
        // unusable position.
        throw new AssertionError(menuName);
    }

    @Test
    public void bothGridsShowTheServersMenusAndAnOpenMenuOpensItsScreen() {
        List<MenuBean> commonly = ((CategoryUsingAdapter) using.getAdapter()).getData();
        assertEquals("智能停车", commonly.get(0).getMenuName());
        assertEquals("访客邀请", text(row(using, 1), R.id.tvMenu));
        // Row 0 of the classified grid is a class header, and the next assertion reads its
        // tvClassName and not tvMenu.
        assertTrue(((CategorySystemAdapter) system.getAdapter()).getData().get(0).isHeader);
        assertEquals("智慧通行", text(row(system, 0), R.id.tvClassName));

        int notice = systemPosition("物业通知");
        assertEquals("物业通知", text(row(system, notice), R.id.tvMenu));
        row(system, notice).performClick();
        assertEquals(NoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginMenusAskForLoginAndAnH5MenuIsFetchedAgainBeforeItOpens() {
        row(using, 1).performClick(); // 访客邀请 needs a login and a house
        assertEquals(AccountStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(system, systemPosition("社区商城")).performClick(); // the shop tab, which needs a login
        assertEquals(AccountStartActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The flags are set directly instead of logging in through the backend; the tap that
        // follows reads them.
        MainActivity.isLogin = true;
        MainActivity.isBindingHouse = true;
        row(system, systemPosition("生活缴费")).performClick();
        Intent[] web = new Intent[1];
        // The WebViewActivity starts only after the menu has been requested again, so the test
        // polls for it instead of reading it at once.
        assertTrue(waitFor(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The latest /app/menu request carrying id 113 shows the menu was fetched again, and the
        // URL checked below is built from that same id.
        assertEquals("113", backend.lastRequest("/app/menu").query.get("id"));
        assertEquals(WebViewActivity.class.getName(), web[0].getComponent().getClassName());
        assertTrue(web[0].getStringExtra("url").contains("/h5/menu/113?t="));
    }
}
