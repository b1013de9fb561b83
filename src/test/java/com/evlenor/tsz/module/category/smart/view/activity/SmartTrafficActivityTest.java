/*
 * Robolectric tests for the smart traffic home screen against a backend started fresh for each
 * test. setUp also clears the static door fields in CommunalConstants, so each assertion on them
 * can only pass on values written by the screen under test. The first test uses the resident
 * house: both rows light up, the door token request is made for its room, and the face row opens
 * the member list. The second overwrites the stored house with an empty community id and another
 * room before starting the screen, which greys out both rows and leaves the token unset. In both
 * tests the house must be stored before start() builds the screen.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static com.evlenor.tsz.module.category.CategorySteps.resident;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Smart traffic home: the current house, the face entry row, the phone door opening row and its credentials. */
@RunWith(RobolectricTestRunner.class)
public class SmartTrafficActivityTest {

    /**
     * Fresh per test; its request log confirms which room the token request named.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        // These are statics, so their values would otherwise carry over into the next test and
        // satisfy the waits below without any new fetch.
        CommunalConstants.mToken = null;
        CommunalConstants.phone = null;
        // -1 matches neither 1 nor 0, the two outcomes the tests assert.
        CommunalConstants.authStatus = -1;
    }

    /**
     * Builds the screen from its router intent and runs it up to resumed; it uses whatever house
     * is stored at that moment.
     */
    private SmartTrafficActivity start() {
        return Robolectric.buildActivity(SmartTrafficActivity.class, intent(SmartTrafficActivity.makeRouterBuilder())).setup().get();
    }

    @Test
    public void showsTheHouseOpensFaceMembersAndFetchesTheDoorCredentials() {
        // Must precede start(), which shows the stored house.
        HouseBean house = resident(backend);
        AccountBean account = AccountMMKV.getAccount();
        SmartTrafficActivity traffic = start();
        TextView hint = traffic.findViewById(R.id.tvFaceHint);
        TextView open = traffic.findViewById(R.id.tvOpenMobile);

        // The location is region, building and room joined with no separator.
        assertEquals(house.getRegionName() + house.getBuildName() + house.getRoomName(),
                ((TextView) traffic.findViewById(R.id.tvLocation)).getText().toString());
        // Both texts arrive asynchronously from the backend, so the wait covers them together.
        assertTrue(waitFor(() -> hint.getText().toString().startsWith("已开通人脸通行")
                && "点击手机开门".equals(open.getText().toString())));
        assertTrue(traffic.findViewById(R.id.llOpenMobile).isEnabled());
        // status 1 fetched the door token into the statics BaseActivity.initDoor hands to the SDK
        assertTrue(waitFor(() -> CommunalConstants.mToken != null));
        // 1 is the status under which the token was fetched; the phone and app key are set
        // alongside it.
        assertEquals(1, CommunalConstants.authStatus);
        assertEquals(account.getPhone(), CommunalConstants.phone);
        assertEquals("tsz-door", CommunalConstants.mAppKey);
        // Confirms the token was requested for the current room and not some other one.
        assertEquals(house.getRoomId(), backend.lastRequest("/app/door/bluetooth/token").query.get("roomId"));

        // The face row passes both the room and community ids on to the member list.
        traffic.findViewById(R.id.rlFaceHint).performClick();
        Intent faces = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceListActivity.class.getName(), faces.getComponent().getClassName());
        assertEquals(house.getRoomId(), faces.getStringExtra(FaceListActivity.ROOM_ID));
        assertEquals(house.getCommId(), faces.getStringExtra(FaceListActivity.COMM_ID));
    }

    @Test
    public void aRoomWithoutFaceServiceOrDoorRightsGreysBothRows() {
        // Still needed: it leaves a house stored that can then be altered and saved back.
        resident(backend);
        HouseBean other = HouseUsingMMKV.getHouse();
        // An empty community id and a room the account does not live in; both rows are expected to
        // be refused.
        other.setCommId("");
        other.setRoomId("C001-R1-B1-102");
        HouseUsingMMKV.saveHouse(other);
        SmartTrafficActivity traffic = start();
        TextView hint = traffic.findViewById(R.id.tvFaceHint);
        TextView open = traffic.findViewById(R.id.tvOpenMobile);

        assertTrue(waitFor(() -> "该小区暂未开通人脸通行".equals(hint.getText().toString())
                && "暂无手机开门权限".equals(open.getText().toString())));
        // Both rows are disabled, not merely relabelled, so taps do nothing.
        assertFalse(traffic.findViewById(R.id.rlFaceHint).isEnabled());
        assertFalse(traffic.findViewById(R.id.llOpenMobile).isEnabled());
        // Status 0 means no token request succeeded, so mToken keeps the null from setUp.
        assertEquals(0, CommunalConstants.authStatus);
        assertNull(CommunalConstants.mToken);
    }
}
