/*
 * Covers logging out from settings and deleting the account through an SMS code, checking the
 * local account, the screens and what the server accepts afterwards. tokenRefused proves an old
 * token is dead by saving it, posting an authenticated request and looking for a 401 status. Two
 * further tests watch the code-sending stages on the event bus and check that cancel on the code
 * panel restores the description.
 */
package com.evlenor.tsz.module.mine.setting;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.communal.event.SendPhoneCodeEvent;
import com.evlenor.tsz.module.mine.MineSteps;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logout from the settings screen and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * Saves the given account so the next request carries its token, posts to a code-sending
     * endpoint, and reports whether the reply holds a 401 status; the stored account is cleaned
     * afterwards, so callers are left logged out.
     */
    private static boolean tokenRefused(AccountBean account) throws Exception {
        AccountMMKV.saveAccount(account);
        boolean refused = MineSteps.post("app/comm/verification/code/send/current/phone", "{}").contains("\"statusCode\":401");
        AccountMMKV.clean();
        return refused;
    }

    @Test
    public void logoutClearsTheAccountAndTheServerDropsTheToken() throws Exception {
        AccountBean account = Shell.login(backend, "13955500011");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                intent(SettingActivity.makeRouterBuilder())).setup().get();
        setting.findViewById(R.id.tvLogout).performClick();
        // Logout waits for the confirmation dialog; the screen finishes once the logout completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(setting::isFinishing));
        assertNull(AccountMMKV.getAccount().getAccessToken());
        // The server must no longer accept the token the account held before logout.
        assertTrue(tokenRefused(account));

        // A fresh settings screen with no login hides both the logout and the delete-account
        // entries.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class,
                intent(SettingActivity.makeRouterBuilder())).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.tvLogout).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rlDeleteAccount).getVisibility());
    }

    @Test
    public void deletingTheAccountNeedsTheSmsCodeAndRemovesIt() throws Exception {
        String phone = "13955500012";
        AccountBean account = Shell.login(backend, phone);
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Tapping the agreement switches from the description to the code panel.
        delete.findViewById(R.id.tvAgreement).performClick();
        assertEquals(View.VISIBLE, delete.findViewById(R.id.rlVerificationCode).getVisibility());
        delete.findViewById(R.id.tvCountDown).performClick();
        assertTrue(waitFor(() -> backend.lastCode(phone) != null));
        // The backend records each code it sends, so the test reads the real code here.
        String code = backend.lastCode(phone);

        ((EditText) delete.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed above is the wrong one: 111111 when the real code is 000000, otherwise
        // 000000; the server's toast keeps the screen open.
        delete.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(delete.isFinishing());

        ((EditText) delete.findViewById(R.id.etCode)).setText(code);
        // With the real code the deletion goes through, the screen finishes with RESULT_OK and the
        // local token is cleared.
        delete.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(delete::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertNull(AccountMMKV.getAccount().getAccessToken());
        assertTrue(tokenRefused(account));
        // After deletion the phone check reports the number as not registered.
        assertTrue(MineSteps.post("app/login/phone/check", "{\"phone\":\"" + phone + "\"}").contains("\"phoneRegister\":false"));
    }

    @Test
    public void aCodeSentWithoutDataInTheReplyIsReportedSent() {
        Shell.login(backend, "13955500013");
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Records the stages posted with SendPhoneCodeEvent; stage 2 must appear after the
        // count-down is tapped.
        Shell.Stages stages = new Shell.Stages(SendPhoneCodeEvent.class);
        EventBus.getDefault().register(stages);
        delete.findViewById(R.id.tvAgreement).performClick();
        delete.findViewById(R.id.tvCountDown).performClick();
        assertTrue(waitFor(() -> stages.seen.contains(2)));
        EventBus.getDefault().unregister(stages);
    }

    @Test
    public void cancelOnTheCodePanelReturnsToTheDescription() {
        // No login is needed here, since only the panel switching is checked.
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.findViewById(R.id.tvAgreement).performClick();
        delete.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, delete.findViewById(R.id.rlVerificationCode).getVisibility());
        // Cancel hides the code panel and shows the description scroll view again.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.scrollView).getVisibility());
    }
}
