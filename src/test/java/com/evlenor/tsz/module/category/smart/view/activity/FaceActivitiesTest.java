/*
 * Robolectric tests that walk the room's face screens against a backend started fresh for each
 * test. setUp starts that backend, makes the account a resident of a house, and reads the stored
 * account. tapOwnRow opens the member list for that house, clicks the row whose phone matches the
 * account, and returns whatever screen the click started. The first test follows that intent
 * through the tips, capture and specification screens. The second first registers a face through
 * the API, so the same tap opens the detail screen instead. Each screen is reached by reading the
 * next started activity, so clicks and next() calls must alternate in this order.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import static com.evlenor.tsz.Shell.api;
import static com.evlenor.tsz.Shell.body;
import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static com.evlenor.tsz.module.category.CategorySteps.resident;
import static com.evlenor.tsz.module.category.CategorySteps.row;
import static com.evlenor.tsz.module.category.CategorySteps.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.api.FaceApi;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.view.adapter.FaceMemberAdapter;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Face members of a room, a member's face detail, and the way into face capture (tips, specification). */
@RunWith(RobolectricTestRunner.class)
public class FaceActivitiesTest {

    /**
     * Fresh per test; besides feeding resident, its request log shows whether the detail screen
     * actually fetched the photo.
     */
    private Backend backend;
    /**
     * Supplies the community and room ids for the list intent and the room id expected in the
     * capture extras and the face registration.
     */
    private HouseBean house;
    /**
     * Its phone picks out the own row and becomes the face's mobilePhone and custId; its nickname
     * is expected in rows and captions.
     */
    private AccountBean account;

    @Before
    public void setUp() throws Exception {
        // Must run before resident, which needs the running backend.
        backend = FreshProcess.start();
        house = resident(backend);
        // Read only after resident(backend) has run, so both tests compare screens against the
        // account that step left stored.
        account = AccountMMKV.getAccount();
    }

    /**
     * Pops one intent off the application's started-activity queue, so each call consumes exactly
     * one click's result; with nothing started it yields null and the following getComponent()
     * fails.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the room's member list and taps the logged-in account's row; returns the screen it opened. */
    private Intent tapOwnRow() {
        // The location label passed here is not looked up; the next assertion expects this same
        // literal back in tvLocation.
        FaceListActivity list = Robolectric.buildActivity(FaceListActivity.class,
                intent(FaceListActivity.makeRouterBuilder(house.getCommId(), house.getRoomId(), "一区1栋101"))).setup().get();
        RecyclerView members = list.findViewById(R.id.recyclerView);
        assertEquals("一区1栋101", text(list, R.id.tvLocation));
        // The members load asynchronously from the backend, so this polls until the adapter has at
        // least one row.
        assertTrue(waitFor(() -> members.getAdapter().getItemCount() > 0));
        List<FaceMemberBean> data = ((FaceMemberAdapter) members.getAdapter()).getData();
        // Stays -1 when no member has the account's phone.
        int own = -1;
        for (int i = 0; i < data.size(); i++) {
            // The loop does not stop at a match, so duplicates resolve to the last one; with
            // phones [other, account, other] own ends at 1.
            own = account.getPhone().equals(data.get(i).getMobilePhone()) ? i : own;
        }
        View row = row(members, own);
        assertEquals(account.getNickName(), text(row, R.id.tvName));
        assertEquals("业主", text(row, R.id.tvLiveTypeName));
        // Which screen this click opens depends on whether the member already has a face, which is
        // what separates the two tests.
        row.performClick();
        return next();
    }

    @Test
    public void aMemberWithoutAFaceGoesThroughTheTipsToCaptureAndItsSpecification() {
        // No face was registered in this test, so the own row leads to the tips screen.
        Intent tips = tapOwnRow();
        assertEquals(FaceSetupTipsActivity.class.getName(), tips.getComponent().getClassName());
        FaceSetupTipsActivity tipsScreen = Robolectric.buildActivity(FaceSetupTipsActivity.class, tips).setup().get();
        tipsScreen.findViewById(R.id.tvGoToSetup).performClick();
        Intent setup = next();
        assertEquals(FaceSetupActivity.class.getName(), setup.getComponent().getClassName());
        // The capture screen receives the whole member as a Serializable extra plus the room id
        // separately; both are checked against the account and the house.
        FaceMemberBean member = (FaceMemberBean) setup.getSerializableExtra(FaceSetupActivity.FACE_MEMBER);
        assertEquals(account.getPhone(), member.getMobilePhone());
        assertEquals(house.getRoomId(), setup.getStringExtra(FaceSetupActivity.ROOM_ID));

        // Granted before the capture screen is built, so its setup runs with camera and storage
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FaceSetupActivity capture = Robolectric.buildActivity(FaceSetupActivity.class, setup).setup().get();
        assertEquals("正在为" + account.getNickName() + "录入人脸，请将人脸移入框内", text(capture, R.id.tvFaceName));
        // the host camera gives no picture: the shot fails and the controls stay for another try
        capture.findViewById(R.id.tvShoot).performClick();
        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
        assertTrue(capture.findViewById(R.id.tvShoot).isEnabled());
        // The specification link stays usable after the failed shot.
        capture.findViewById(R.id.tvStandard).performClick();
        Intent specification = next();
        assertEquals(FaceSpecificationActivity.class.getName(), specification.getComponent().getClassName());
        FaceSpecificationActivity page = Robolectric.buildActivity(FaceSpecificationActivity.class, specification).setup().get();
        assertEquals("照片规范", text(page, R.id.tvTitle));
    }

    @Test
    public void aMemberWithAFaceShowsItsDetailAndItsPhotoAndCannotEnterAgainYet() throws Exception {
        // A client for the same backend the screens use, so whatever it stores is what tapOwnRow
        // later sees.
        FaceApi faces = api(FaceApi.class);
        // These exact bytes are compared at the end with what the returned photo address serves.
        byte[] photo = {1, 2, 3, (byte) 0xFF, 13, 10, 0};
        // A single form part named "file", carrying the bytes under the media type string shown.
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "face.jpg",
                RequestBody.create(MediaType.parse("media/type"), photo)).build();
        // The upload answers with the photo's address; it is used both as faceUrl in the
        // registration and for the final byte check.
        String url = faces.formatUpload(upload).blockingFirst().getData();
        // Registers the face for the account in this room, with the phone doubling as custId;
        // status 200 means the server accepted it.
        assertEquals(200, faces.addFace(body("{\"name\":\"" + account.getNickName() + "\",\"mobilePhone\":\"" + account.getPhone()
                + "\",\"faceUrl\":\"" + url + "\",\"roomId\":\"" + house.getRoomId() + "\",\"custId\":\"" + account.getPhone()
                + "\"}")).blockingFirst().getStatusCode());

        // With a face now on record, the same tap opens the detail screen.
        Intent detail = tapOwnRow();
        assertEquals(FaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        FaceDetailActivity screen = Robolectric.buildActivity(FaceDetailActivity.class, detail).setup().get();
        // The entry was made moments ago, so the caption is expected to carry today's date in this
        // pattern under the default locale.
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date());
        assertEquals(account.getNickName(), text(screen, R.id.tvFaceName));
        assertEquals(account.getNickName() + "于" + today + "录入人脸", text(screen, R.id.tvFaceTime));
        // Right after an entry the setup button is disabled and the waiting-time line is shown, so
        // the same member cannot register again yet.
        assertFalse(screen.findViewById(R.id.tvSetup).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvSetupTime).getVisibility());
        assertTrue(text(screen, R.id.tvSetupTime).endsWith("后可重新录入"));
        // the screen loads the photo from its address, which serves the bytes uploaded
        assertTrue(waitFor(() -> backend.lastRequest(URI.create(url).getPath()) != null));
        // Fetched with a separate plain client, independent of the app, to prove the address
        // serves the uploaded bytes unchanged.
        assertArrayEquals(photo, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }
}
