/*
 * Opens the service record screen for an account with one bound room, and checks its tabs, the
 * room id in the list request and the empty list view. The house in use is first stored through
 * BindingModel, as the app does at start, because the list request needs it. A second test calls
 * RecordModel.actionApplyEvaluate directly and watches the stages posted for
 * ActionApplyEvaluateEvent.
 */
package com.evlenor.tsz.module.mine.record.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.backend.ShellState;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.mine.MineSteps;
import com.evlenor.tsz.module.mine.record.event.ActionApplyEvaluateEvent;
import com.evlenor.tsz.module.mine.record.model.RecordModel;
import com.evlenor.tsz.module.mine.record.view.fragment.ServerRecordFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Service records: one tab per record type, each list loaded for the house in use. */
@RunWith(RobolectricTestRunner.class)
public class ServerRecordActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @Test
    public void showsTheRecordTypesAndAnEmptyListForTheHouse() throws Exception {
        Shell.login(backend, "13955500081");
        MineSteps.bindRoom(backend, "C003-R2-B1-101", "13800000041");
        // the home tab stores the house in use when the app starts
        new BindingModel(RuntimeEnvironment.getApplication()).getUsingHouse("home", false);
        // getUsingHouse saves the house in use asynchronously, so the screen is opened only once
        // HouseUsingMMKV holds it.
        assertTrue(waitFor(() -> HouseUsingMMKV.getHouse() != null));
        ServerRecordActivity records = Robolectric.buildActivity(ServerRecordActivity.class, intent(ServerRecordActivity.makeRouterBuilder())).setup().get();
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        // Tabs arrive after a load, so the count is polled; the tab at index 1 uses a custom
        // TextView for its title.
        assertTrue(waitFor(() -> tabs.getTabCount() == 4));
        assertEquals("报修", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertTrue(waitFor(() -> backend.lastRequest("/app/service/record/list") != null));
        // The list request is sent for the house in use, which is the room bound above.
        assertEquals("C003-R2-B1-101", backend.lastRequest("/app/service/record/list").string("roomId"));
        // Fragments are found through the fragment manager; at least one record fragment with a
        // created view must show its empty layout.
        assertTrue(waitFor(() -> records.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ServerRecordFragment && f.getView() != null
                        && f.getView().findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE)));
    }

    @Test
    public void anEvaluationTheServerTakesWithoutDataIsReportedDone() {
        Shell.login(backend, "13955500083");
        // Gives this account order W83 on the backend so there is something to evaluate.
        ShellState.finishedOrder(backend, "13955500083", "W83");
        // Registered on the default bus to record the stages posted with ActionApplyEvaluateEvent;
        // the test passes once stage 2 has been seen.
        Shell.Stages stages = new Shell.Stages(ActionApplyEvaluateEvent.class);
        EventBus.getDefault().register(stages);
        new RecordModel(RuntimeEnvironment.getApplication()).actionApplyEvaluate("W83", 5, 5, 1, 5);
        assertTrue(waitFor(() -> stages.seen.contains(2)));
        // The default bus is process-wide, so the recorder is removed after use.
        EventBus.getDefault().unregister(stages);
    }
}
