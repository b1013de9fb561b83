/*
 * Drives the account screens in Robolectric with a Backend from FreshProcess.start().
 * AccountStartActivity takes a phone and either starts VerificationActivity or shows its password
 * row. VerificationActivity checks the code read from backend.lastCode and saves the account in
 * AccountMMKV. SetPasswordActivity sets the password and finishes with RESULT_OK. The helpers type
 * into fields, start the account screen with a phone, and wait for the next activity started for a
 * result. Each test uses its own phone number.
 */
package com.evlenor.tsz.module.mine.account.view.activity;

import static com.evlenor.tsz.Shell.intent;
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

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.MineFragment;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.resident.activity.ResidentMembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by SMS code and by password, and setting the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * What happens after next depends on the phone: a new one leads to VerificationActivity, and
     * one with a password shows the password row.
     */
    private static AccountStartActivity startWithPhone(String phone) {
        AccountStartActivity start = Robolectric.buildActivity(AccountStartActivity.class,
                intent(AccountStartActivity.makeRouterBuilder())).setup().get();
        type(start, R.id.etMobile, phone);
        start.findViewById(R.id.tvNext).performClick();
        return start;
    }

    private static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued while waiting, and get then takes it; if nothing starts in
        // time, get returns null and reading .intent fails the test.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static String nickNameOnMineTab(MainActivity main) {
        // The mine fragment has no view until its tab is shown, so only fragments with a view are
        // read, and null means it is not shown yet.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment && f.getView() != null)
                .map(f -> ((TextView) f.getView().findViewById(R.id.tvNickName)).getText().toString()).findFirst().orElse(null);
    }

    @Test
    public void smsCodeLoginRegistersSavesTheAccountAndTheMineTabShowsIt() {
        String phone = "13955500001";
        AccountStartActivity start = startWithPhone(phone);
        Intent verify = nextStarted(start);
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        // For this path the verification screen is given account type 10002, the same number the
        // later test passes when it builds the screen directly.
        assertEquals(10002, verify.getIntExtra(VerificationActivity.ACCOUNT_TYPE, 0));

        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, verify).setup().get();
        // The code is sent asynchronously, so the test waits until the backend has recorded one
        // for this phone.
        assertTrue(waitFor(() -> backend.lastCode(phone) != null));
        type(verification, R.id.etCode, backend.lastCode(phone));
        verification.findViewById(R.id.tvCodeCheck).performClick();
        Intent setPassword = nextStarted(verification);
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        // The account and its token are saved at the code check, before the password screen is
        // built.
        assertEquals(phone, AccountMMKV.getAccount().getPhone());
        assertFalse(AccountMMKV.getAccount().getAccessToken().isEmpty());

        // Built without an intent, the main screen reads the saved account, and the mine tab shows
        // the phone masked as 139****0001 from 13955500001.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llTabFive).performClick();
        assertTrue(waitFor(() -> "139****0001".equals(nickNameOnMineTab(main))));
    }

    @Test
    public void passwordSetThenPasswordLogin() {
        String phone = "13955500002";
        // The password is set for an account that is already logged in.
        Shell.login(backend, phone);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                intent(SetPasswordActivity.makeRouterBuilder(10003))).setup().get();
        type(set, R.id.etFirstPassword, "secret123");
        type(set, R.id.etConfirmPassword, "secret123");
        // With both fields filled with the same text, submit becomes enabled.
        assertTrue(set.findViewById(R.id.tvSubmitPassword).isEnabled());
        set.findViewById(R.id.tvSubmitPassword).performClick();
        assertTrue(waitFor(set::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Clearing the saved account and the static flag makes the next login start from a
        // logged-out state.
        AccountMMKV.clean();
        MainActivity.isLogin = false;
        // what MineFragment saves when the resident members entry is tapped logged out
        AccountJumpBean jump = new AccountJumpBean();
        jump.setTargetActivity("ResidentMembersActivity");
        jump.setClientType("native");
        // The saved jump makes the successful login finish and start ResidentMembersActivity.
        AccountJumpMMKV.saveAccountJump(jump);
        AccountStartActivity start = startWithPhone(phone);
        assertTrue(waitFor(() -> start.findViewById(R.id.rlPasswordLogin).getVisibility() == View.VISIBLE));
        type(start, R.id.etPassword, "secret123");
        start.findViewById(R.id.tvLogin).performClick();
        assertTrue(waitFor(start::isFinishing));
        assertEquals(ResidentMembersActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.isLogin);
        assertEquals(phone, AccountMMKV.getAccount().getPhone());
        assertFalse(AccountMMKV.getAccount().getAccessToken().isEmpty());
    }

    @Test
    public void wrongCodeWrongPasswordAndMismatchedPasswordsAreRefused() {
        String phone = "13955500003";
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class,
                intent(VerificationActivity.makeRouterBuilder(phone, 10002))).setup().get();
        assertTrue(waitFor(() -> backend.lastCode(phone) != null));
        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 was the
        // code sent.
        type(verification, R.id.etCode, "000000".equals(backend.lastCode(phone)) ? "111111" : "000000");
        verification.findViewById(R.id.tvCodeCheck).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code saves no token and leaves the button enabled for another try.
        assertNull(AccountMMKV.getAccount().getAccessToken());
        assertTrue(verification.findViewById(R.id.tvCodeCheck).isEnabled());

        Shell.login(backend, phone);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                intent(SetPasswordActivity.makeRouterBuilder(10003))).setup().get();
        type(set, R.id.etFirstPassword, "secret123");
        type(set, R.id.etConfirmPassword, "secret124");
        set.findViewById(R.id.tvSubmitPassword).performClick();
        // Unequal passwords are refused synchronously, so the toast is asserted without waiting;
        // submit is pressed again after the confirmation is corrected.
        assertEquals(set.getString(R.string.mine_account_set_password_unequal_text), ShadowToast.getTextOfLatestToast());
        type(set, R.id.etConfirmPassword, "secret123");
        set.findViewById(R.id.tvSubmitPassword).performClick();
        assertTrue(waitFor(set::isFinishing));

        AccountMMKV.clean();
        AccountStartActivity start = startWithPhone(phone);
        assertTrue(waitFor(() -> start.findViewById(R.id.rlPasswordLogin).getVisibility() == View.VISIBLE));
        // A wrong password keeps the screen open and saves no token.
        type(start, R.id.etPassword, "secret999");
        start.findViewById(R.id.tvLogin).performClick();
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(start.isFinishing());
        assertNull(AccountMMKV.getAccount().getAccessToken());
    }

    /**
     * The confirmation is typed first and the first password last, so submit must react to changes
     * in either field to become enabled.
     */
    @Test
    public void submitIsEnabledWhenTheFirstPasswordIsTypedLast() {
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                intent(SetPasswordActivity.makeRouterBuilder(10003))).setup().get();
        type(set, R.id.etConfirmPassword, "secret123");
        type(set, R.id.etFirstPassword, "secret123");
        assertTrue(set.findViewById(R.id.tvSubmitPassword).isEnabled());
    }
}
