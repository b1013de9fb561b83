/*
 * Logs in, binds a room, then opens the pass code screen through its router path under
 * Robolectric, and checks the QR image, the masked name, the location and the phone it shows, as
 * well as the room id sent in the QR request.
 */
package com.evlenor.tsz.module.traffic.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.mine.MineSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pass code screen shows the house, the person and the QR picture. */
@RunWith(RobolectricTestRunner.class)
public class TrafficCodeActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts from FreshProcess.start(); the backend it returns is the one the login,
        // the room binding and the lastRequest check all use.
        backend = FreshProcess.start();
    }

    @Test
    public void showsTheQrCodeOfTheUsersHouse() throws Exception {
        Shell.login(backend, "13955500071");
        // The room is bound after login, for that account; its id is what the QR request must
        // carry.
        MineSteps.bindRoom(backend, "C003-R1-B2-101", "13800000037");
        TrafficCodeActivity traffic = Robolectric.buildActivity(TrafficCodeActivity.class,
                intent(ARouter.getInstance().build("/traffic/TrafficCodeActivity"))).setup().get();
        ImageView code = traffic.findViewById(R.id.ivCode);
        // The image and name arrive later, so waitFor polls until both are set; the name is the
        // login phone with its middle four digits masked, 13955500071 showing as 139****0071.
        assertTrue(waitFor(() -> code.getDrawable() != null
                && "139****0071".equals(((TextView) traffic.findViewById(R.id.tvName)).getText().toString())));
        assertEquals("1期2栋101", ((TextView) traffic.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("13955500071", ((TextView) traffic.findViewById(R.id.tvPhone)).getText().toString());
        // The screen's location text alone does not show which room the QR was asked for, so the
        // request itself is checked.
        assertEquals("C003-R1-B2-101", backend.lastRequest("/app/current/qr").string("roomId"));
    }
}
