/*
 * Drives an owner's resident member screens: the member list, the add-member form and the audit
 * list and detail for room applications. ownerList logs the owner in and waits for the owner's
 * house to load before each flow. started waits for an activity launched after an asynchronous
 * load and returns its intent. Results are handed back to the list with receiveResult so it
 * reloads. The last test confirms a refusal on an audit screen that has no detail, and checks that
 * nothing is posted.
 */
package com.evlenor.tsz.module.resident.activity;

import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache;
import com.evlenor.tsz.module.mine.MineSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Resident members of an owner's room: the list, adding a member, approving an application. */
@RunWith(RobolectricTestRunner.class)
public class ResidentMembersActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        // The member cache is emptied before each test so the waits on its owner-house and
        // relationship lists start from nothing.
        HouseMemoryCache.clean();
    }

    /**
     * Package-visible layout helper: measures and lays out the list at 1080 by 1920 so rows exist,
     * and returns row i or null.
     */
    static View row(RecyclerView recycler, int i) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(i);
    }

    /** The name on the first row of a list, or null while it shows no rows (or its empty view). */
    private static String firstName(RecyclerView recycler) {
        View row = row(recycler, 0);
        TextView name = row == null ? null : row.findViewById(R.id.tvName);
        return name == null ? null : name.getText().toString();
    }


    /**
     * Clicks may start the next screen only after a load, so this waits for a started-for-result
     * intent before taking it; the wait's result is not checked here.
     */
    private static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Logs the owner in, opens the member list without an intent, and waits until the owner's
     * houses are cached and the address shows the room id's last three characters, e.g.
     * "C003-R1-B1-101" gives "101".
     */
    private ResidentMembersActivity ownerList(String owner, String roomId) {
        Shell.login(backend, owner);
        ResidentMembersActivity list = Robolectric.buildActivity(ResidentMembersActivity.class).setup().get();
        assertTrue(waitFor(() -> !HouseMemoryCache.getOwnerHouseList().isEmpty()
                && ((TextView) list.findViewById(R.id.tvHouseAddress)).getText().toString().equals(roomId.substring(roomId.length() - 3))));
        return list;
    }

    @Test
    public void anOwnerAddsAFamilyMember() throws Exception {
        Shell.login(backend, "13955500061");
        MineSteps.bindRoom(backend, "C003-R1-B1-101", "13800000033");
        // the home tab loads the relationships when the app starts
        new BindingModel(RuntimeEnvironment.getApplication()).ownerRelationship("home");
        ResidentMembersActivity list = ownerList("13955500061", "C003-R1-B1-101");
        // The relationship list must be loaded, or the relation picker below would have no rows.
        assertTrue(waitFor(() -> !HouseMemoryCache.getOwnerRelationship().isEmpty()));

        list.findViewById(R.id.tvAdd).performClick();
        Intent add = started(list);
        ResidentMembersDealActivity deal = Robolectric.buildActivity(ResidentMembersDealActivity.class, add).setup().get();
        deal.findViewById(R.id.llRole).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFamily).performClick();
        deal.findViewById(R.id.llRelation).performClick();
        // Row 1 of the relation picker is chosen; the commit below is expected to carry linkOwner
        // "2".
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        ((EditText) deal.findViewById(R.id.editName)).setText("王小明");
        ((EditText) deal.findViewById(R.id.editPhone)).setText("13955500063");
        ((EditText) deal.findViewById(R.id.editIdCard)).setText("440101199001011234");
        deal.findViewById(R.id.rclSubmit).performClick();
        assertTrue(waitFor(deal::isFinishing));
        // The commit request carries the room under the key roomID.
        assertEquals("C003-R1-B1-101", backend.lastRequest("/app/member/manage/commit").string("roomID"));
        assertEquals("2", backend.lastRequest("/app/member/manage/commit").string("linkOwner"));

        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        // Once the result reaches the list it reloads, and the new member appears on the first
        // row.
        assertTrue(waitFor(() -> "王小明".equals(firstName(list.findViewById(R.id.rvMembers)))));
    }

    @Test
    public void anOwnerApprovesAnApplicationToTheRoom() throws Exception {
        Shell.login(backend, "13955500065");
        MineSteps.bindRoom(backend, "C003-R1-B1-102", "13800000034");
        Shell.login(backend, "13955500064");
        // A second account applies to the owner's room; the reply is expected to contain code 5.
        assertTrue(MineSteps.post("app/cust/room/apply", "{\"roomId\":\"C003-R1-B1-102\"}").contains("\"code\":5"));
        // ownerList logs the owner in again, so the screens below act as the owner.
        ResidentMembersActivity list = ownerList("13955500065", "C003-R1-B1-102");
        // The red dot marks the pending application.
        assertTrue(waitFor(() -> list.findViewById(R.id.ivRedDot).getVisibility() == View.VISIBLE));

        list.findViewById(R.id.clToAudit).performClick();
        Intent toAudit = started(list);
        ResidentMembersAuditListActivity audits = Robolectric.buildActivity(ResidentMembersAuditListActivity.class, toAudit).setup().get();
        assertTrue(waitFor(() -> "139***...".equals(firstName(audits.findViewById(R.id.recyclerView)))));
        row(audits.findViewById(R.id.recyclerView), 0).performClick();
        // Tapping the application row starts the detail screen, whose intent is taken with the
        // same waiting helper.
        ResidentMembersAuditActivity audit = Robolectric.buildActivity(ResidentMembersAuditActivity.class, started(audits)).setup().get();
        assertTrue(waitFor(() -> "139****0064".equals(((TextView) audit.findViewById(R.id.tvName)).getText().toString())));
        audit.findViewById(R.id.rclSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(audit::isFinishing));

        // Even a canceled result is expected to make the list reload, clearing the red dot and
        // showing members.
        shadowOf(list).receiveResult(toAudit, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> list.findViewById(R.id.ivRedDot).getVisibility() == View.GONE && firstName(list.findViewById(R.id.rvMembers)) != null));
    }

    @Test
    public void anAuditConfirmedBeforeItsDetailArrivesSendsNothing() {
        Shell.login(backend, "13955500066");
        // Built without an intent, so no audit detail is loaded; confirming a refusal must post
        // nothing and keep the screen open.
        ResidentMembersAuditActivity audit = Robolectric.buildActivity(ResidentMembersAuditActivity.class).setup().get();
        audit.findViewById(R.id.rclRefuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertFalse(audit.isFinishing());
        assertNull(backend.lastRequest("/app/audit/member/commit"));
    }
}
