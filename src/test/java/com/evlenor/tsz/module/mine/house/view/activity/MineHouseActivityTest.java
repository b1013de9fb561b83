/*
 * Checks the "my houses" list for an account bound to two rooms of one building, reading row names
 * after forcing a layout. Tapping the second row must move that room to the top and store it as
 * the house in use. Unbinding the remaining second row after the confirm dialog must leave one
 * row, with the house in use unchanged.
 */
package com.evlenor.tsz.module.mine.house.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.mine.MineSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My houses: the house in use comes first; switching and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class MineHouseActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so rows exist, then returns row i, or null
     * when there are fewer rows.
     */
    private static View row(MineHouseActivity houses, int i) {
        RecyclerView recycler = houses.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(i);
    }

    /**
     * Name text of row i, or null when that row does not exist, which the unbind check uses to
     * prove the list shrank.
     */
    private static String name(MineHouseActivity houses, int i) {
        View row = row(houses, i);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void switchingAndUnbindingHouses() throws Exception {
        Shell.login(backend, "13955500051");
        // Two rooms bound to this account, 201 first and 202 second.
        MineSteps.bindRoom(backend, "C002-R2-B2-201", "13800000031");
        MineSteps.bindRoom(backend, "C002-R2-B2-202", "13800000032");
        MineHouseActivity houses = Robolectric.buildActivity(MineHouseActivity.class, intent(MineHouseActivity.makeRouterBuilder())).setup().get();
        // The room bound last, 202, is expected on the first row when the screen opens.
        assertTrue(waitFor(() -> "2期2栋202".equals(name(houses, 0)) && "2期2栋201".equals(name(houses, 1))));

        // Tapping the row for 201 makes it the house in use, so it moves to index 0 and
        // HouseUsingMMKV holds room 201.
        row(houses, 1).performClick();
        assertTrue(waitFor(() -> "2期2栋201".equals(name(houses, 0)) && "2期2栋202".equals(name(houses, 1))));
        assertEquals("201", HouseUsingMMKV.getHouse().getRoomName());

        // Index 1 now holds 202; unbinding it after confirmation must not change the house in use.
        row(houses, 1).findViewById(R.id.tvUnbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> "2期2栋201".equals(name(houses, 0)) && name(houses, 1) == null));
        assertEquals("201", HouseUsingMMKV.getHouse().getRoomName());
    }
}
