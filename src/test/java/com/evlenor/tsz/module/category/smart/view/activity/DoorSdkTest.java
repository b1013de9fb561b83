/*
 * Drives the door and intercom SDK through the app against the local backend and Robolectric's
 * Bluetooth and service shadows. setUp clears static SDK state that another test in the same JVM
 * may have left behind: the init flags, BLE records, the link and SIP accounts. initDoor logs in a
 * resident, opens smart traffic and waits for a token, then runs the SDK init. It also creates the
 * SIP service from the started-service intent, and waits until the in-call screen is registered
 * and a SIP account exists. The tests then cover repeated init, token use, opening a door by
 * phone, refusal from another community, a cut-off reply, scan cancel, door calls, video calls
 * with no core and logout on a 401. tearDown ends every screen and the service.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.evlenor.backend.Backend;
import com.evlenor.backend.StandInDoor;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.category.CategorySteps;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.HomeSteps;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.talleno.talkback.LinphoneService;
import com.talleno.talkback.sdk.TalkBackApi;
import com.talleno.talkback.util.PrefsHelper;
import com.talleno.talkback.visualintercom.TalkBackSurface;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;
import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.torrezo.talkback.module.InitResult;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.config.DoorRequestBuilder;
import com.torsano.accesscontrol.scan.BleDeviceScanner;
import com.torsano.accesscontrol.task.ScanConfig;
import com.torsano.accesscontrol.task.ScanTask;
import com.torsano.accesscontrol.wifi.BleConnector;
import com.torsano.core.TalleNoSDK;

import app.access.door.DoorAccessManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneManager;
import org.linphone.LinphonePreferences;
import org.linphone.core.LinphoneCall;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The door and intercom SDK (TorrezoTalkbackApi) as the app drives it: init, phone door opening, a door call, stopping. */
@RunWith(RobolectricTestRunner.class)
public class DoorSdkTest {

    private Backend backend;
    private Application app;
    private String phone;
    private HouseBean house;
    private ServiceController<LinphoneService> sip;
    /**
     * Every activity controller a test builds is added here so tearDown can destroy it; a screen
     * left alive would stay subscribed to EventBus.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        FreshProcess.arouter();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that the wait in initDoor can only be satisfied by the token this test's
        // screen obtains, not by a static value left behind.
        CommunalConstants.mToken = null;
        // a fresh process has no SDK init under way (another test's may have been cut off)
        TorrezoTalkbackApi.INSTANCE.setMIsIniting(false);
        VisualIntercomProxy.mIsInitingVisalFalg = false;
        // the radio records and the link of an earlier test's process are gone,
        ScanConfig.bleRecords.clear();
        BleConnector.instance = null;
        // nor does a fresh install hold SIP accounts
        while (LinphonePreferences.instance().getAccountCount() > 0) {
            LinphonePreferences.instance().deleteAccount(0);
        }
        // The scan and connect permissions are granted up front so the SDK's Bluetooth steps are
        // not stopped by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    /** The screens (subscribed to EventBus) and the intercom's SIP service end with the test's process. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy in that order, as the platform
            // would end it.
            screen.pause().stop().destroy();
        }
        // sip is null in tests that never call initDoor, such as the scan and video tests.
        if (sip != null) {
            sip.destroy();
        }
    }

    /** A resident of room C001-R1-B1-101 opens smart traffic, whose door credentials BaseActivity.initDoor hands to the SDK. */
    private SmartTrafficActivity initDoor() {
        house = CategorySteps.resident(backend);
        phone = AccountMMKV.getAccount().getPhone();
        ActivityController<SmartTrafficActivity> screen = Robolectric.buildActivity(SmartTrafficActivity.class,
                Shell.intent(SmartTrafficActivity.makeRouterBuilder())).setup();
        screens.add(screen);
        SmartTrafficActivity traffic = screen.get();
        // The token is filled in asynchronously after the screen starts, and initDoor is called
        // only once it is present.
        assertTrue(waitFor(() -> CommunalConstants.mToken != null));
        traffic.initDoor();
        // the platform starts the intercom's SIP service that the SDK asks for
        assertTrue(waitFor(() -> {
            // Each poll takes at most one started service. When one is found it is created with
            // the intent the SDK used, and the last one found is kept for tearDown.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                sip = Robolectric.buildService(LinphoneService.class, service).create();
            }
            // The wait ends only when the SDK has stored DoorInCallActivity as its in-call screen
            // and its init flag is clear, meaning init has finished.
            return DoorInCallActivity.class.getName().equals(PrefsHelper.getActivityName(app))
                    && !TorrezoTalkbackApi.INSTANCE.getMIsIniting();
        }));
        // the phone's SIP account registers once the service is up
        assertTrue(waitFor(() -> LinphonePreferences.instance().getAccountCount() > 0));
        return traffic;
    }

    /** With the phone's Bluetooth on, the stand-in door of a seeded community is in range. */
    private StandInDoor door(String community) {
        // The adapter is switched on before the door is placed, since the door is reached over
        // Bluetooth.
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        return StandInDoor.place(app, community);
    }

    @Test
    public void initChecksThePhoneStartsBothModulesAndRegistersTheInCallScreen() {
        initDoor();
        // The phone check must send the logged-in account's phone as userTelephone.
        assertEquals(phone, backend.lastRequest("/api/DoorManager/v1/checkAuthByPhone").string("userTelephone"));
        assertTrue(TorrezoTalkbackApi.INSTANCE.isInitBluetooth());
        assertTrue(TorrezoTalkbackApi.INSTANCE.isInitTalkback());
        assertEquals(app.getPackageName(), PrefsHelper.getActivityPackage(app));
        // The SIP account that registers at index 0 uses the phone number as its username.
        assertEquals(phone, LinphonePreferences.instance().getAccountUsername(0));
    }

    @Test
    public void initAgainWhileTheIntercomRunsSucceedsEachTime() {
        SmartTrafficActivity traffic = initDoor();
        List<InitResult> results = new ArrayList<>();
        // Two further inits run on top of the one initDoor made, each while the intercom is
        // running.
        for (int i = 1; i <= 2; i++) {
            TorrezoTalkbackApi.INSTANCE.init(app, traffic, CommunalConstants.mToken, phone, CommunalConstants.mAppKey,
                    CommunalConstants.mAppSecret, results::add);
            // count is a per-iteration copy of i because the lambda can only capture an
            // effectively final local.
            int count = i;
            assertTrue(waitFor(() -> results.size() == count));
            // The SDK's error text becomes the failure message when an init reports failure.
            assertTrue(results.get(i - 1).getErrorMsg(), results.get(i - 1).isSuccess());
        }
    }

    @Test
    public void initAgainWithANewTokenSendsThatToken() {
        SmartTrafficActivity traffic = initDoor();
        List<InitResult> results = new ArrayList<>();
        // The new token is passed straight to init, and the check below reads it from the
        // Authorization header of the phone check.
        TorrezoTalkbackApi.INSTANCE.init(app, traffic, "renewed-token", phone, CommunalConstants.mAppKey,
                CommunalConstants.mAppSecret, results::add);
        assertTrue(waitFor(() -> results.size() == 1));
        assertEquals("renewed-token", backend.lastRequest("/api/DoorManager/v1/checkAuthByPhone").header("Authorization"));
    }

    @Test
    public void openByPhoneOpensTheDoorOfTheBoundHousesCommunity() {
        SmartTrafficActivity traffic = initDoor();
        StandInDoor door = door("C001");
        traffic.findViewById(R.id.llOpenMobile).performClick();
        assertTrue(waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one opening is recorded, tagged "D" followed by the SDK's user id, which also
        // matches the userId sent in the permission request below.
        assertEquals(Collections.singletonList("D" + DoorAccessManager.INSTANCE.getUserId()), door.opened);
        assertEquals(DoorAccessManager.INSTANCE.getUserId(), backend.lastRequest("/torsano/v1/door/permission").string("userId"));
    }

    @Test
    public void aDoorOfAnotherCommunityThanTheHouseInUseRefuses() {
        SmartTrafficActivity traffic = initDoor();
        // the resident also binds room 101 of C002 (owner 13800000017), which gives its door, then uses C001's room again
        HomeSteps.bindRoom(backend, "C002-R1-B1-101", "13800000017");
        // The change back to the C001 house uses the id of the house from initDoor, so the house
        // in use belongs to C001 while the door in range is C002's.
        Shell.api(BindingApi.class).changeHouse(Shell.body("{\"id\":" + house.id + "}")).blockingFirst();
        StandInDoor door = door("C002");
        traffic.findViewById(R.id.ivOpenMobile).performClick();
        assertTrue(waitFor(() -> "没有权限，用户所开的不是所属的小区".equals(ShadowToast.getTextOfLatestToast())));
        // An empty list shows the refusal came before any signal reached the door.
        assertTrue(door.opened.isEmpty());
    }

    @Test
    public void aPermissionReplyCutOffWhileReadReportsTheRefreshFailure() throws Exception {
        SmartTrafficActivity traffic = initDoor();
        // the access-control service sends its headers and then drops the link within the body
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket link = service.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them, keeping the last
                    // Content-Length seen. For example, "Content-Length: 42" becomes " 42" after
                    // the 15-character prefix, and 42 after trim.
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                        length = line.toLowerCase().startsWith("content-length:") ? Integer.parseInt(line.substring(15).trim()) : length;
                    }
                    // The request body is read before replying, so the reply comes only once the
                    // client has sent its whole request.
                    request.read(new char[length]);
                    // The reply promises a 100-byte body but sends only "{", and closing the
                    // socket at the end of the try block cuts the body short.
                    link.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                    // the test fails on its toast
                }
            }).start();
            // The SDK's host setting is pointed at this server, so the permission refresh during
            // the tap goes here instead of to the backend.
            System.setProperty(TalleNoSDK.HOST_SETTING, "http://" + service.getInetAddress().getHostAddress() + ":" + service.getLocalPort() + "/");
            traffic.findViewById(R.id.llOpenMobile).performClick();
            assertTrue(waitFor(() -> "更新当前用户的开门认证信息失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Cleared in finally so later tests use the default host even when the wait fails.
            System.clearProperty(TalleNoSDK.HOST_SETTING);
        }
    }

    @Test
    public void aScanDroppedBeforeItsStartRunsNeverStarts() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        adapter.enable();
        // A request with connect type 2, one service UUID and an empty list of requests, enough to
        // build a scanner without a door.
        DoorRequest request = new DoorRequestBuilder().setConnectType(2)
                .setServiceUuids(new String[]{"0000fb80-0000-1000-8000-00805f9b34fb"}).setRequests(new ArrayList<>()).build();
        BleDeviceScanner scanner = new BleDeviceScanner(request);
        scanner.attach(new ScanTask(app, request, new ScanConfig()));
        scanner.startScan();
        // destroy runs straight after startScan and before the main looper runs anything.
        scanner.destroy();
        // Idling runs whatever startScan posted, so the check below sees the state after any
        // pending start has had its chance.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void aDoorCallOpensTheInCallScreenWhichAnswersOpensAndHangsUp() {
        initDoor();
        // The incoming call alone makes the app start the in-call screen, which is read from the
        // started activities next.
        LinphoneCall call = LinphoneManager.getLc().receiveCall("10_01_1@127.0.0.1", true);
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(DoorInCallActivity.class.getName(), ringing.getComponent().getClassName());
        ActivityController<DoorInCallActivity> controller = Robolectric.buildActivity(DoorInCallActivity.class, ringing).setup();
        screens.add(controller);
        DoorInCallActivity inCall = controller.get();

        inCall.findViewById(R.id.mIvJieTing).performClick();
        // Tapping answer moves the call to StreamsRunning.
        assertEquals(LinphoneCall.State.StreamsRunning, call.getState());
        inCall.findViewById(R.id.mLlOpenDoor).performClick();
        // The open-door button sends the DTMF digit "0" over the call.
        assertEquals("0", call.getSentDtmfs());
        inCall.findViewById(R.id.mIvHangUp).performClick();
        // Hanging up leaves the SDK with no calls and finishes the in-call screen.
        assertEquals(0, TorrezoTalkbackApi.INSTANCE.getCallNb());
        assertTrue(inCall.isFinishing());
    }

    @Test
    public void aDoorCallFromANameWithoutUnitPartsStillShowsTheInCallScreen() {
        initDoor();
        // This caller name has no underscore-separated parts like the one in the previous test,
        // and the screen must still start and stay open.
        LinphoneManager.getLc().receiveCall("100001@127.0.0.1", true);
        ActivityController<DoorInCallActivity> controller = Robolectric.buildActivity(DoorInCallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        screens.add(controller);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void theVideoCallsWithoutAnIntercomCoreChangeNothing() {
        // No initDoor ran in this test, so there is no core, and the video calls below must return
        // without throwing.
        assertNull(LinphoneManager.getLc());
        TalkBackApi.setVideoSurfaces(new TalkBackSurface(app), new SurfaceView(app));
        TalkBackApi.setVideoRunning(true);
        TalkBackApi.setVideoRunning(false);
        assertFalse(TalkBackApi.isVideoCall());
        TalkBackApi.releaseVideo();
    }

    @Test
    public void anExpiredLoginStopsTheIntercom() {
        initDoor();
        AccountBean stale = AccountMMKV.getAccount();
        stale.setAccessToken("expired");
        AccountMMKV.saveAccount(stale);
        // any request of the app now gets 401, on which HttpCallBack logs out and stops the intercom
        new FaceModel(app).getBluetoothAuth("C001-R1-B1-101", "test");
        // and opens the login screen, last
        String[] last = {null};
        // Drains started activities on each poll, keeping the latest component name, and ends once
        // the latest one seen is the login screen.
        assertTrue(waitFor(() -> {
            Intent next = Shell.nextStarted();
            last[0] = next != null && next.getComponent() != null ? next.getComponent().getClassName() : last[0];
            return "com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity".equals(last[0]);
        }));
        // No SIP account is left, which shows the intercom was stopped.
        assertEquals(0, LinphonePreferences.instance().getAccountCount());
        assertEquals("登录状态失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
