/*
 * Exercises the personal info screen and its single-field editor under Robolectric, checking both
 * the screen and what the backend keeps. The first test edits the nickname through a started
 * editor, picks a gender from a sheet, then logs in again to read both back from the server. The
 * second recreates the image selector while a camera intent is pending, and checks that the photo
 * result still arrives. The third shows a malformed email refused on the device and a wrong SMS
 * code refused by the server.
 */
package com.evlenor.tsz.module.mine.personal.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.business.view.libraiy.imageselector.ImageSelectorActivity;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal info screen and editing its fields. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * Reads the text of a TextView by id as a plain String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editingTheNickNameAndGenderSavesThemOnServerAndScreen() {
        // The returned account's token is compared after the nickname save, to show the edit keeps
        // the session.
        AccountBean account = Shell.login(backend, "13955500021");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class,
                intent(PersonalActivity.makeRouterBuilder())).setup().get();
        // With no nickname set, the nickname row shows the same masked phone as the phone row.
        assertEquals("139****0021", text(personal, R.id.tvNickName));
        assertEquals("139****0021", text(personal, R.id.tvPhone));

        personal.findViewById(R.id.rlNickName).performClick();
        Intent edit = shadowOf(personal).getNextStartedActivityForResult().intent;
        PersonalEditActivity editor = Robolectric.buildActivity(PersonalEditActivity.class, edit).setup().get();
        assertEquals("139****0021", text(editor, R.id.editText));
        ((EditText) editor.findViewById(R.id.editText)).setText("小王");
        editor.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(editor::isFinishing));
        // The editor reports RESULT_OK, and the stored token is still the one from login.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(account.getAccessToken(), AccountMMKV.getAccount().getAccessToken());
        // The personal screen updates its nickname only when the editor's result is delivered to
        // it.
        shadowOf(personal).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("小王", text(personal, R.id.tvNickName));

        personal.findViewById(R.id.rlGender).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvFemale).performClick();
        // Picking female in the sheet saves at once; the row updates after the server replies,
        // hence the wait.
        assertTrue(waitFor(() -> "女".equals(text(personal, R.id.tvGender))));
        assertEquals("女", AccountMMKV.getAccount().getGender());
        // Logging in again refetches the account from the server, so the nickname and gender
        // checked next are the stored ones; the server keeps gender as "2", while the local
        // account stored its display text.
        AccountBean again = Shell.login(backend, "13955500021");
        assertEquals("小王", again.getNickName());
        assertEquals("2", again.getGender());
    }

    @Test
    public void aPhotoTakenWhileTheSelectorWasRecreatedStillComesBack() throws Exception {
        Shell.login(backend, "13955500024");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class,
                intent(PersonalActivity.makeRouterBuilder())).setup().get();
        // Granting the camera permission up front lets the shot option go straight to the selector
        // without a permission prompt.
        shadowOf(personal.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        personal.findViewById(R.id.rlHeader).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShot).performClick();
        ActivityController<ImageSelectorActivity> selector = Robolectric.buildActivity(ImageSelectorActivity.class,
                shadowOf(personal).getNextStartedActivityForResult().intent).setup();
        // The camera intent is read before recreation; it names the output file the photo must be
        // written to.
        Intent camera = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        // the system reclaims the page while the camera app is open
        selector.recreate();
        // The recreated selector must not launch the camera a second time.
        assertNull(shadowOf(selector.get()).getNextStartedActivityForResult());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named after the output URI's last path segment, inside the external pictures
        // dir, so the selector finds a photo when the result comes.
        File photo = new File(personal.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result goes to the recreated instance, which must still know which photo it is
        // waiting for.
        shadowOf(selector.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).getResultCode());
        // Exactly one path comes back under ImageSelector.SELECT_RESULT.
        assertEquals(1, shadowOf(selector.get()).getResultIntent().getStringArrayListExtra(ImageSelector.SELECT_RESULT).size());
    }

    @Test
    public void aBadEmailIsRefusedLocallyAndAWrongPhoneCodeByTheServer() {
        Shell.login(backend, "13955500022");
        // Built with these builder arguments, the editor is expected to check the text against the
        // email format hint shown below.
        PersonalEditActivity email = Robolectric.buildActivity(PersonalEditActivity.class,
                intent(PersonalEditActivity.makeRouterBuilder("", 5666697))).setup().get();
        ((EditText) email.findViewById(R.id.editText)).setText("not-an-email");
        email.findViewById(R.id.tvSubmit).performClick();
        // The toast is read without waiting, so the check happens on the device before any
        // request.
        assertEquals(email.getString(R.string.mine_personal_edit_email_fail_hint_text), ShadowToast.getTextOfLatestToast());
        assertFalse(waitFor(email::isFinishing));

        PersonalEditActivity phone = Robolectric.buildActivity(PersonalEditActivity.class,
                intent(PersonalEditActivity.makeRouterBuilder("", 2311254))).setup().get();
        ((EditText) phone.findViewById(R.id.editText)).setText("13955500023");
        // Tapping the count-down asks the backend to send a code to the new phone.
        phone.findViewById(R.id.tvCountDown).performClick();
        assertTrue(waitFor(() -> backend.lastCode("13955500023") != null));
        ((EditText) phone.findViewById(R.id.etCode)).setText("000000".equals(backend.lastCode("13955500023")) ? "111111" : "000000");
        // The code typed above is chosen to differ from the one sent: 111111 when the backend sent
        // 000000, otherwise 000000.
        phone.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(phone.isFinishing());
        // After the refusal the stored account still has the login phone.
        assertEquals("13955500022", AccountMMKV.getAccount().getPhone());
    }
}
