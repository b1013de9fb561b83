/*
 * Robolectric tests for the visitor invitation form against a backend started fresh for each test,
 * with the account made a resident in setUp. fill builds a new form screen and enters a name and a
 * phone. The first test submits a full form, checks the success dialog, reads the stored visitor
 * back through the API, copies its share link, and opens the records screen from the toolbar. The
 * second shows that a short phone or an empty name is refused locally with no request sent, while
 * a room the account does not live in reaches the server and gets its refusal shown as a toast.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import static com.evlenor.tsz.Shell.api;
import static com.evlenor.tsz.Shell.body;
import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static com.evlenor.tsz.module.category.CategorySteps.resident;
import static com.evlenor.tsz.module.category.CategorySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.api.FaceApi;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visitor invitation: the form, the server keeping the visitor, the success dialog and the way to the records. */
@RunWith(RobolectricTestRunner.class)
public class VisitorEditActivityTest {

    /**
     * Fresh per test; the second test counts its logged add requests.
     */
    private Backend backend;
    /**
     * The resident house; its room id scopes the record query and the records intent, and the
     * second test switches it to another room.
     */
    private HouseBean house;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        house = resident(backend);
    }

    /**
     * Each call builds a new screen, so one test can fill several forms in a row.
     */
    private VisitorEditActivity fill(String name, String phone) {
        VisitorEditActivity edit = Robolectric.buildActivity(VisitorEditActivity.class,
                intent(VisitorEditActivity.makeRouterBuilder())).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText(name);
        // Typing key by key, as opposed to a single setText, lets the field format as it goes:
        // 13912345678 is shown as "139 1234 5678", while the server later keeps the plain digits.
        EditText phoneField = edit.findViewById(R.id.etPhone);
        for (char c : phone.toCharArray()) {
            phoneField.append(String.valueOf(c)); // typed one key at a time
        }
        return edit;
    }

    @Test
    public void anInvitationIsKeptByTheServerAndSharedFromTheSuccessDialog() {
        VisitorEditActivity edit = fill("张三", "13912345678");
        assertEquals(house.getRegionName() + house.getBuildName() + house.getRoomName(), text(edit, R.id.tvHouse));
        assertEquals("139 1234 5678", text(edit, R.id.etPhone));
        ((EditText) edit.findViewById(R.id.etCar)).setText("粤B12345");
        // The screen pre-fills the visit date; it is read before submitting so the dialog and the
        // stored record can be checked against the same value.
        String date = text(edit, R.id.tvTime);
        edit.findViewById(R.id.tvSubmit).performClick();

        // Submitting goes through the backend, so this waits until the success dialog is both
        // created and showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof VisitorAddSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("张三", text(dialog.getWindow().getDecorView(), R.id.tvVisitorName));
        // The dialog masks the phone, keeping the first three and last four digits: 13912345678
        // becomes 139****5678.
        assertEquals("139****5678", text(dialog.getWindow().getDecorView(), R.id.tvOwnerPhoneNo));
        assertEquals("粤B12345", text(dialog.getWindow().getDecorView(), R.id.tvVisitorPlateNo));
        assertEquals(date, text(dialog.getWindow().getDecorView(), R.id.tvVisitDate));

        // Reads the room's first page of records (endRow 0, size 10) and takes entry 0 as the
        // invitation just submitted.
        VisitorBean kept = api(FaceApi.class).getVisitorRecord(body("{\"roomId\":\"" + house.getRoomId()
                + "\",\"endRow\":\"0\",\"pageSize\":\"10\"}")).blockingFirst().getData().getList().get(0);
        assertEquals("13912345678", kept.getVisitorPhoneNo());
        assertEquals("粤B12345", kept.getVisitorPlateNo());
        assertEquals(date, kept.getVisitorDate());

        // The SMS option puts the stored share link on the clipboard, compared here with the
        // server's value.
        dialog.findViewById(R.id.llSms).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(kept.getShareH5Url(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Closing the dialog clears the form, so the name field reads empty afterwards.
        dialog.findViewById(R.id.ivDialogClose).performClick();
        assertEquals("", text(edit, R.id.etName));

        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuText, 0);
        // The toolbar's text item opens the records screen for the current room under
        // CURRENTROOMID.
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VisitorRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(house.getRoomId(), records.getStringExtra(VisitorRecordActivity.CURRENTROOMID));
    }

    @Test
    public void aWrongFormIsRefusedBeforeSendingAndTheServersRefusalIsShown() {
        // Counted as a baseline so requests made during setUp do not matter; only new add requests
        // would change the count.
        long sent = backend.requests().stream().filter(r -> r.path.equals("/app/visitor/add")).count();
        // Seven digits fail the phone check.
        fill("张三", "1391234").findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A valid phone with an empty name fails on the name instead.
        fill("", "13912345678").findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // An unchanged count proves neither refused form reached the server.
        assertEquals(sent, backend.requests().stream().filter(r -> r.path.equals("/app/visitor/add")).count());

        house.setRoomId("C001-R1-B1-102"); // a room this account does not live in
        HouseUsingMMKV.saveHouse(house);
        // This form passes the local checks and is sent; the wait is for the server's refusal text
        // to reach the toast.
        fill("李四", "13912345678").findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "您不是该房屋的住户".equals(ShadowToast.getTextOfLatestToast())));
    }
}
