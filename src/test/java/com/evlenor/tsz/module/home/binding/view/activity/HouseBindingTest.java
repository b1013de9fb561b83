/*
 * Walks the house-binding screens: estate search, the district, building and room picker,
 * owner-phone verification, the status screen and manual review. Robolectric starts none of these
 * screens by itself. Each test therefore builds the next screen from the intent the previous one
 * started for a result, and feeds results back with `receiveResult`. The helpers chain in order:
 * `pickRoom` returns the verification intent, `open` builds that screen, and `verify` sends the
 * phone, reads the SMS code from `backend.lastCode` and submits. The tests also cover a wrong
 * code, a review by the owner with undo, and requests cancelled before their answer arrives.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.HomeSteps;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding a house: estate, room, owner-phone verification, bound; a phone that is not the owner's leads to manual review. */
@RunWith(RobolectricTestRunner.class)
public class HouseBindingTest {

    /**
     * Fresh backend for each test; it holds the room catalogue, the SMS outbox and the requests it
     * received.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /** The intent the activity started for a result, and its request code. */
    private static ShadowActivity.IntentForResult next(Activity from) {
        // Removes the next intent started for a result; the assertion fails the test if the screen
        // started none.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        return next;
    }

    /** Picks district, building and room on the room picker and returns how it opens the verification screen. */
    private static ShadowActivity.IntentForResult pickRoom(PropertySelectActivity picker, int district, int build, int room) {
        View districts = picker.findViewById(R.id.rvHouse);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(districts) == 2));
        HomeSteps.clickRow(districts, district);
        View builds = picker.findViewById(R.id.rvBuild);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(builds) == 2));
        HomeSteps.clickRow(builds, build);
        View rooms = picker.findViewById(R.id.rvRoom);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(rooms) == 4));
        HomeSteps.clickRow(rooms, room);
        ShadowActivity.IntentForResult verification = next(picker);
        assertEquals(PropertyVerificationActivity.class.getName(), verification.intent.getComponent().getClassName());
        return verification;
    }

    /**
     * Builds the verification screen from the exact intent the picker started.
     */
    private static PropertyVerificationActivity open(ShadowActivity.IntentForResult verification) {
        return Robolectric.buildActivity(PropertyVerificationActivity.class, verification.intent).setup().get();
    }

    /** Types the phone, has the code sent to it, types the code the stand-in's outbox holds and submits. */
    private void verify(PropertyVerificationActivity screen, String phone) {
        // The code held before sending, possibly null, so that the wait below sees a new code
        // rather than one left from an earlier send to the same phone.
        String before = backend.lastCode(phone);
        ((TextView) screen.findViewById(R.id.etMobile)).setText(phone);
        screen.findViewById(R.id.tvCountDown).performClick();
        assertTrue(Shell.waitFor(() -> backend.lastCode(phone) != null && !backend.lastCode(phone).equals(before)));
        ((TextView) screen.findViewById(R.id.etCode)).setText(backend.lastCode(phone));
        // The submit button is asserted enabled only after both phone and code are filled in.
        assertTrue(screen.findViewById(R.id.tvBindSubmit).isEnabled());
        screen.findViewById(R.id.tvBindSubmit).performClick();
    }

    @Test
    public void aLoggedInUserBindsARoomByTheOwnersPhoneAndTheHomeTabThenUsesIt() {
        Shell.login(backend, HomeSteps.newPhone());
        // MainActivity is built so that its home tab exists and can store the house once the
        // binding reports back.
        Robolectric.buildActivity(MainActivity.class).setup(); // the home tab, refreshed once the binding is done
        Shell.settle();
        // Nothing is bound yet, so the later non-null house can only come from this binding.
        assertNull(HouseUsingMMKV.getHouse());

        ActivityController<EstateSelectActivity> estates = Robolectric.buildActivity(EstateSelectActivity.class,
                Shell.intent(EstateSelectActivity.makeRouterBuilder("广州市"))).setup();
        View list = estates.get().findViewById(R.id.recyclerViewCityData);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 2)); // 翠湖花园, 锦绣家园
        // Row 1 is the second estate of the city; it starts the room picker for a result.
        HomeSteps.clickRow(list, 1);
        ShadowActivity.IntentForResult picker = next(estates.get());
        ActivityController<PropertySelectActivity> pickerScreen =
                Robolectric.buildActivity(PropertySelectActivity.class, picker.intent).setup();

        ShadowActivity.IntentForResult room = pickRoom(pickerScreen.get(), 0, 0, 1); // 1期 1栋 102
        PropertyVerificationActivity verification = open(room);
        verify(verification, "13800000018");
        assertTrue(Shell.waitFor(verification::isFinishing)); // 3 s after the success toast
        // The verification screen hands RESULT_OK back to the picker, which the next lines pass on
        // by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());

        // the results travel back: room picker, then estate search, which asks the home tab to refresh
        shadowOf(pickerScreen.get()).receiveResult(room.intent, Activity.RESULT_OK, null);
        // The picker finishes as soon as it receives RESULT_OK from verification.
        assertTrue(pickerScreen.get().isFinishing());
        shadowOf(estates.get()).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(estates.get().isFinishing());
        // The house in use appears only after the estate search's result asks the home tab to
        // refresh.
        assertTrue(Shell.waitFor(() -> HouseUsingMMKV.getHouse() != null));
        assertEquals("C002-R1-B1-102", HouseUsingMMKV.getHouse().getRoomId());
        assertEquals("锦绣家园", HouseUsingMMKV.getHouse().getCommName());
    }

    @Test
    public void aPhoneThatIsNotTheOwnersFailsAndLeadsToManualReview() {
        Shell.login(backend, HomeSteps.newPhone());
        PropertySelectActivity picker = Robolectric.buildActivity(PropertySelectActivity.class,
                Shell.intent(PropertySelectActivity.makeRouterBuilder("深圳市", "滨江新城", "C003"))).setup().get();
        PropertyVerificationActivity verification = open(pickRoom(picker, 1, 1, 3)); // 2期 2栋 202, no owner uses the app
        verify(verification, HomeSteps.newPhone());

        // `peek` does not remove the intent, so the wait can check repeatedly; `next` then removes
        // it.
        assertTrue(Shell.waitFor(() -> shadowOf(verification).peekNextStartedActivityForResult() != null));
        Intent status = next(verification).intent;
        // The status code travels as an int extra; 0 would mean the extra was missing.
        assertEquals(413, status.getIntExtra(VerificationStatusActivity.STATUS, 0));
        VerificationStatusActivity failed = Robolectric.buildActivity(VerificationStatusActivity.class, status).setup().get();
        assertEquals("手机号验证未通过", ((TextView) failed.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tvManualReview).getVisibility());

        // Asking for manual review sends the apply request for the picked room, then opens
        // ManualReviewActivity for a result.
        failed.findViewById(R.id.tvManualReview).performClick();
        assertTrue(Shell.waitFor(() -> shadowOf(failed).peekNextStartedActivityForResult() != null));
        assertEquals(ManualReviewActivity.class.getName(), next(failed).intent.getComponent().getClassName());
        // The apply request body names the room picked as (1, 1, 3).
        assertEquals("C003-R2-B2-202", backend.lastRequest("/app/cust/room/apply").string("roomId"));
    }

    @Test
    public void aWrongCodeIsToldInAMessageAndOpensNoStatusScreen() {
        Shell.login(backend, HomeSteps.newPhone());
        PropertySelectActivity picker = Robolectric.buildActivity(PropertySelectActivity.class,
                Shell.intent(PropertySelectActivity.makeRouterBuilder("广州市", "翠湖花园", "C001"))).setup().get();
        PropertyVerificationActivity verification = open(pickRoom(picker, 0, 0, 2)); // 1期 1栋 201
        String owner = "13800000003";
        String before = backend.lastCode(owner);
        ((TextView) verification.findViewById(R.id.etMobile)).setText(owner);
        verification.findViewById(R.id.tvCountDown).performClick();
        assertTrue(Shell.waitFor(() -> backend.lastCode(owner) != null && !backend.lastCode(owner).equals(before)));
        ((TextView) verification.findViewById(R.id.etCode)).setText(backend.lastCode(owner).equals("000000") ? "111111" : "000000");
        verification.findViewById(R.id.tvBindSubmit).performClick();

        assertTrue(Shell.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Settling lets any queued work run, so a status screen started late would still be caught
        // by the check below.
        Shell.settle();
        // A wrong code starts no screen and leaves verification open for another try.
        assertNull(shadowOf(verification).peekNextStartedActivityForResult());
        assertFalse(verification.isFinishing());
    }

    @Test
    public void whenTheRoomsOwnerUsesTheAppTheApplicationGoesToThemAndCanBeUndone() {
        Shell.login(backend, HomeSteps.newPhone());
        // The first account binds the room with the owner's phone, so the room's owner now uses
        // the app; a second account then logs in to apply for the same room.
        HomeSteps.bindRoom(backend, "C002-R2-B2-202", "13800000032");
        Shell.login(backend, HomeSteps.newPhone());
        PropertySelectActivity picker = Robolectric.buildActivity(PropertySelectActivity.class,
                Shell.intent(PropertySelectActivity.makeRouterBuilder("广州市", "锦绣家园", "C002"))).setup().get();
        PropertyVerificationActivity verification = open(pickRoom(picker, 1, 1, 3)); // 2期 2栋 202
        // A new phone is never the owner's, so verification fails and leads to the status screen.
        verify(verification, HomeSteps.newPhone());
        assertTrue(Shell.waitFor(() -> shadowOf(verification).peekNextStartedActivityForResult() != null));
        VerificationStatusActivity status = Robolectric.buildActivity(VerificationStatusActivity.class,
                next(verification).intent).setup().get();

        // Here manual review goes to the owner, and the status screen itself switches to pending
        // with an undo button.
        status.findViewById(R.id.tvManualReview).performClick();
        assertTrue(Shell.waitFor(() -> status.findViewById(R.id.tvUndo).getVisibility() == View.VISIBLE));
        assertEquals("审核中", ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("已提交业主审核", ((TextView) status.findViewById(R.id.tvMessage)).getText().toString());

        // Requests are counted before the undo, so the wait below only matches an undo sent by
        // this click.
        int since = backend.requests().size();
        status.findViewById(R.id.tvUndo).performClick();
        // Undo asks for confirmation in a dialog, and the request is sent only after its ensure
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // the application the apply answer named is withdrawn
        assertTrue(Shell.waitFor(() -> HomeSteps.requested(backend, since, "/app/audit/member/undo")));
        Backend.Request undo = backend.lastRequest("/app/audit/member/undo");
        assertEquals("4", undo.string("status"));
        // The id comes from the apply answer, and the assertion only checks that it is a positive
        // number.
        assertTrue(Integer.parseInt(undo.string("id")) > 0);
    }

    @Test
    public void aSearchCancelledBeforeItsAnswerLeavesTheCitysEstates() {
        Shell.login(backend, HomeSteps.newPhone());
        EstateSelectActivity estates = Robolectric.buildActivity(EstateSelectActivity.class,
                Shell.intent(EstateSelectActivity.makeRouterBuilder("广州市"))).setup().get();
        View list = estates.findViewById(R.id.recyclerViewCityData);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 2)); // 翠湖花园, 锦绣家园
        TextView search = estates.findViewById(R.id.etSearch);
        search.requestFocus();
        search.setText("滨江"); // 滨江新城, in 深圳市
        // Fires the keyboard's search action, which sends the estate search for the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        estates.findViewById(R.id.btnCancel).performClick(); // before the answer
        Shell.settle();
        // The cancelled search's answer never replaces the list, so the city's 2 estates remain.
        assertEquals(2, HomeSteps.rows(list));
    }

    @Test
    public void goingBackBeforeTheBuildingsArriveKeepsTheDistricts() {
        Shell.login(backend, HomeSteps.newPhone());
        PropertySelectActivity picker = Robolectric.buildActivity(PropertySelectActivity.class,
                Shell.intent(PropertySelectActivity.makeRouterBuilder("广州市", "翠湖花园", "C001"))).setup().get();
        View districts = picker.findViewById(R.id.rvHouse);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(districts) == 2));
        HomeSteps.clickRow(districts, 0);
        // Going back right after the district click, before the buildings answer arrives.
        picker.onBackPressed(); // before the answer
        Shell.settle();
        // Reads the adapter's first item to check that the district row was not overwritten with
        // building data.
        PropertyBean first = (PropertyBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) districts).getAdapter()).getData().get(0);
        assertEquals("1期", first.getRegionName());
        assertNull(first.getBuildName());
    }
}
