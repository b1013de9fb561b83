/*
 * Opens HouseChangeTipsActivity with two changed house names and checks its text and its two
 * buttons. The notice joins the names with "," and no space. Rebind opens MineHouseActivity and
 * finishes the notice, while back-home only finishes it. Each test starts a fresh process, but
 * this test never uses the backend it returns.
 */
package com.evlenor.tsz.module.home.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notice that bound houses changed, and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class HouseChangeTipsActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
    }

    private static HouseChangeTipsActivity open() {
        // `List.of` is copied into an ArrayList before it is passed to the activity's router
        // builder.
        ArrayList<String> changed = new ArrayList<>(List.of("1期1栋101", "2期2栋202"));
        return Robolectric.buildActivity(HouseChangeTipsActivity.class,
                Shell.intent(HouseChangeTipsActivity.makeRouterBuilder(changed))).setup().get();
    }

    @Test
    public void theChangedHousesAreNamedAndRebindingOpensTheUsersHouses() {
        HouseChangeTipsActivity tips = open();
        assertEquals("您绑定的房屋 1期1栋101,2期2栋202 信息已变动，请重新绑定房屋",
                ((TextView) tips.findViewById(R.id.tvAddress)).getText().toString());
        tips.findViewById(R.id.tvRebind).performClick();
        // The rebind button starts MineHouseActivity and finishes the notice in the same click.
        assertEquals(MineHouseActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());

        // A second instance is built because the first one is already finishing.
        HouseChangeTipsActivity other = open();
        other.findViewById(R.id.tvBackHome).performClick();
        assertTrue(other.isFinishing());
    }
}
