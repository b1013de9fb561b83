/*
 * Calls RouterActionJump.actionJump for menu entries that need a login and reads the started
 * intents. When logged out, the entry's menu id, target, client type, title and house flag are
 * saved in AccountJumpMMKV and the login screen opens. When logged in, the target opens at once
 * and the saved target is empty. A JSON parameter string turns into intent extras, whole numbers
 * among them into int extras.
 */
package com.evlenor.tsz.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.news.view.activity.NewsActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.mine.car.view.activity.MineCarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A menu entry that needs a login: kept for after the login when logged out, opened at once when logged in. */
@RunWith(RobolectricTestRunner.class)
public class RouterActionJumpTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        // isLogin is static and outlives each test, so it is set before the main screen is built
        // and reset in tearDown.
        MainActivity.isLogin = false;
        main = Robolectric.buildActivity(MainActivity.class, Shell.intent(MainActivity.makeRouterBuilder())).setup().get();
        // Drops one activity that the main screen itself may have started, so the next nextStarted
        // call returns what actionJump started.
        Shell.nextStarted();
    }

    @After
    public void tearDown() {
        MainActivity.isLogin = false;
    }

    @Test
    public void loggedOutTheJumpIsSavedAndTheLoginScreenOpens() {
        // The arguments read back below are menu id "12", the target, client type "native", the
        // title and the house flag false.
        RouterActionJump.actionJump(main, "12", RouterActionJump.ACTION_MINE_CAR, 1, "native", "我的车辆", "", false, null);

        assertEquals(AccountStartActivity.class.getName(), Shell.nextStarted().getComponent().getClassName());
        AccountJumpBean saved = AccountJumpMMKV.getAccountJump();
        assertEquals("12", saved.getMenuId());
        assertEquals(RouterActionJump.ACTION_MINE_CAR, saved.getTargetActivity());
        assertEquals("native", saved.getClientType());
        assertEquals("我的车辆", saved.getTitle());
        assertFalse(saved.isNeedBindHouse());
    }

    @Test
    public void loggedInItOpensTheTargetWithWholeNumbersAsIntExtras() {
        Shell.login(backend, "13800000021");
        MainActivity.isLogin = true;
        RouterActionJump.actionJump(main, "12", RouterActionJump.ACTION_MINE_CAR, 1, "native", "我的车辆", "", false, null);
        assertEquals(MineCarActivity.class.getName(), Shell.nextStarted().getComponent().getClassName());
        // An empty target shows that no jump was kept for after a login, because the target opened
        // at once.
        assertEquals("", AccountJumpMMKV.getAccountJump().getTargetActivity());

        // The JSON number 2 arrives as the int extra NEWS_TYPE, so getIntExtra returns 2 and not
        // the default 0. The string city and the title (under "newsTitle") come as string extras.
        RouterActionJump.actionJump(main, "3", RouterActionJump.ACTION_NEWS, 0, "native", "社区新闻", "",
                false, "{\"type\":2,\"city\":\"深圳\"}");
        Intent news = Shell.nextStarted();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(2, news.getIntExtra(NewsActivity.NEWS_TYPE, 0));
        assertEquals("深圳", news.getStringExtra("city"));
        assertEquals("社区新闻", news.getStringExtra("newsTitle"));
    }
}
