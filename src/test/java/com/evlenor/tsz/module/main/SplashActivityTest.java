/*
 * Runs SplashActivity on a first launch and with consent already stored in MMKV under
 * IS_AGREE_PRIVACY. The tests check the consent dialog, the stored flag and what gets started once
 * the splash delay passes. setUp starts the Backend and calls FreshProcess.arouter(), and
 * nextStartedAfterSplashDelay advances the paused main looper by two seconds before reading the
 * next started activity, so the delayed navigation has had its chance to run. Declining, or
 * pressing back during the delay, must leave nothing started.
 */
package com.evlenor.tsz.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.permission.PermissionMemoryCache;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, privacy consent, main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        FreshProcess.arouter();
    }

    private Intent nextStartedAfterSplashDelay() {
        // idleFor runs the tasks posted up to two seconds ahead; a delay longer than that would
        // leave the start pending, and these reads would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForConsentAndDecliningCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议与隐私政策", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        dialog.findViewById(R.id.btnCancel).performClick();
        // The refusal toast includes the app_name string between its fixed parts.
        assertEquals("需获得你的同意，" + splash.getString(R.string.app_name) + "才能继续提供服务。",
                ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // decodeBool returns false for a missing key, so this holds whether declining stored false
        // or stored nothing.
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_AGREE_PRIVACY"));
        assertNull(nextStartedAfterSplashDelay());
    }

    @Test
    public void agreeingStoresConsentInitialisesAndOpensTheFiveTabMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No permission tips are cached before consent is given.
        assertNull(PermissionMemoryCache.getPermissionTip(Manifest.permission.CAMERA));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_PRIVACY"));
        // InitializeThread's first step reads the permission tips
        for (int i = 0; i < 50 && PermissionMemoryCache.getPermissionTip(Manifest.permission.CAMERA) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(PermissionMemoryCache.getPermissionTip(Manifest.permission.CAMERA));

        Intent next = nextStartedAfterSplashDelay();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The intent the splash started is used to build the main screen, so its five tab labels
        // can be checked in order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.tvTabOne, R.id.tvTabTwo, R.id.tvTabThree, R.id.tvTabFour, R.id.tvTabFive};
        String[] names = {"首页", "服务", "权益", "商城", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(tabs[i])).getText().toString());
        }
    }

    @Test
    public void laterLaunchesSkipTheDialog() {
        // With consent already stored, the splash shows no dialog and goes on to the main screen
        // after the delay.
        MMKV.defaultMMKV().encode("IS_AGREE_PRIVACY", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStartedAfterSplashDelay().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        MMKV.defaultMMKV().encode("IS_AGREE_PRIVACY", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // Pausing, stopping and destroying the activity before the delay elapses means the later
        // looper advance must start nothing.
        splash.pause().stop().destroy();
        assertNull(nextStartedAfterSplashDelay());
    }
}
