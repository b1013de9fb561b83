/*
 * Starts the main screen with location already granted, so the only permission it requests is
 * storage. Denying storage in the result must show the permission tip dialog with the title and a
 * message built from PermissionMemoryCache's tip. A second main screen started at once must make
 * no request. Each test starts from a fresh process and a freshly loaded tip cache, and the cache
 * is emptied again afterwards.
 */
package com.evlenor.tsz.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.ArrayMap;
import android.widget.TextView;

import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's storage/location request: a denial shows the tip dialog, and is not asked again within 72 h. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAspectTest {

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
        // Loads the tip texts that the dialog message and the assertion below both read.
        PermissionMemoryCache.init();
    }

    /** The tips stay read for the rest of the JVM otherwise, where a new process would start without them. */
    @After
    public void tearDown() throws Exception {
        // The map is a private static field, so it is reached by reflection and replaced with an
        // empty ArrayMap.
        Field tips = PermissionMemoryCache.class.getDeclaredField("permissionTipMap");
        tips.setAccessible(true);
        tips.set(null, new ArrayMap<String, String>());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, Shell.intent(MainActivity.makeRouterBuilder())).setup().get();
    }

    @Test
    public void aDenialShowsTheTipAndTheRequestIsNotRepeatedWithin72Hours() {
        // location already granted, so only the main screen asks (the home tab asks for location alone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start();
        // Robolectric records the request instead of showing a system prompt, and the test answers
        // it by hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        int granted = PackageManager.PERMISSION_GRANTED;
        // The answer passes back the requested names and three results: storage denied and the
        // next two granted, so only the storage denial is left to act on.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, granted, granted});
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(main.getString(R.string.common_dialog_request_permission_text),
                ((TextView) tip.findViewById(R.id.tvTitle)).getText().toString());
        String message = ((TextView) tip.findViewById(R.id.tvContent)).getText().toString();
        // For example, if the tip for WRITE_EXTERNAL_STORAGE were "存储", the expected text would be
        // "使用该功能需要获取存储，请前往系统设置开启权限。".
        assertEquals("使用该功能需要获取" + PermissionMemoryCache.getPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + "，请前往系统设置开启权限。", message);

        // The second screen starts at the same simulated time as the denial, which falls inside
        // the 72 h window, so getLastRequestedPermission stays null.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
