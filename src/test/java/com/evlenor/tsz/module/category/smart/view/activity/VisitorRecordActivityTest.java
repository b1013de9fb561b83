/*
 * Robolectric tests for the visitor records screen, whose two pages hold invitations and access
 * records, against a backend started fresh for each test. Invitations are created through the API
 * before the screen starts. page finds a page's fragment view, and select and deleteFirst drive
 * select mode and the delete dialog through the screen's own controls. held then asks the server
 * how many records remain, so every deletion is checked both on screen and on the server. Further
 * tests cover the empty view, a cancelled and reopened delete dialog, a refresh after a deletion
 * made behind the screen, and deleting after the activity is recreated.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import static com.evlenor.tsz.Shell.api;
import static com.evlenor.tsz.Shell.body;
import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static com.evlenor.tsz.module.category.CategorySteps.resident;
import static com.evlenor.tsz.module.category.CategorySteps.row;
import static com.evlenor.tsz.module.category.CategorySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evlenor.backend.Backend;
import com.evlenor.backend.CategoryEndpoints;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.api.FaceApi;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.view.fragment.AccessListFragment;
import com.evlenor.tsz.module.category.smart.view.fragment.VisitorListFragment;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visitor invitations and access records: both lists, selecting and deleting, the empty view. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordActivityTest {

    /**
     * Fresh per test; it also records an access for a visit code.
     */
    private Backend backend;
    /**
     * The resident house; every invitation, query and records intent uses its room id.
     */
    private HouseBean house;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
        house = resident(backend);
    }

    /**
     * Adds an invitation through the API with a fixed visit date and phone; the returned bean
     * gives the id and visit code that later steps need.
     */
    private VisitorBean invite(String name) {
        return api(FaceApi.class).addVisitor(body("{\"roomId\":\"" + house.getRoomId() + "\",\"visitorDate\":\"2026-12-20\","
                + "\"visitorName\":\"" + name + "\",\"visitorPhoneNo\":\"13912345678\"}")).blockingFirst().getData();
    }

    /** How many invitations (or access records) of the room the server still holds. */
    private int held(boolean access) {
        // Asks only for the first page with size 10; these tests never hold more than two records.
        okhttp3.RequestBody page = body("{\"roomId\":\"" + house.getRoomId() + "\",\"endRow\":\"0\",\"pageSize\":\"10\"}");
        FaceApi faces = api(FaceApi.class);
        return (access ? faces.getAccessRecord(page) : faces.getVisitorRecord(page)).blockingFirst().getData().getList().size();
    }

    /**
     * Index 0 means the invitations page and any other value the access page; it polls because
     * fragments and their views appear only once the pager has built them.
     */
    private static View page(VisitorRecordActivity records, int index) {
        Class<?> type = index == 0 ? VisitorListFragment.class : AccessListFragment.class;
        // A one-slot array, because the lambda can only capture an effectively final local; the
        // loop keeps the last fragment of the right type that has a view.
        View[] view = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
                view[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment.getView() : view[0];
            }
            return view[0] != null;
        }));
        return view[0];
    }

    /**
     * The toolbar's text item switches the current page into select mode, or refuses when it has
     * no records.
     */
    private static void select(VisitorRecordActivity records) {
        ((Toolbar) records.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuText, 0);
    }

    /** Taps row 0 of the page in select mode, then delete, then the dialog's confirm button. */
    private static void deleteFirst(VisitorRecordActivity records, RecyclerView list) {
        select(records);
        // The selection bar appearing shows that select mode was entered before the row is tapped.
        assertEquals(View.VISIBLE, records.findViewById(R.id.rlSelect).getVisibility());
        row(list, 0).performClick();
        records.findViewById(R.id.tvDelete).performClick();
        // Delete asks for confirmation first; pressing the dialog's ensure button is what sends
        // the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
    }

    private VisitorRecordActivity start() {
        return Robolectric.buildActivity(VisitorRecordActivity.class,
                intent(VisitorRecordActivity.makeRouterBuilder(house.getRoomId()))).setup().get();
    }

    @Test
    public void listsInvitationsAndAccessesAndDeletesThemOnTheServer() {
        // Two invitations for the invitations page; the second also gets an access recorded
        // through its visit code, so the access page has exactly one row.
        invite("王五");
        VisitorBean came = invite("赵六");
        assertTrue(CategoryEndpoints.recordAccess(backend, came.getVisitCode()));
        VisitorRecordActivity records = start();
        RecyclerView visitors = page(records, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 2));
        // Row 0 is the later invitation, so the list shows the newest first; the name and the
        // masked phone are separated by two spaces.
        assertTrue(text(row(visitors, 0), R.id.tvNameNumber).startsWith("赵六  139****5678"));
        row(visitors, 0).findViewById(R.id.tvAdd).performClick(); // visit again, prefilled; no plate stays empty
        // The visit-again tap starts the form screen; it is built from that intent to check what
        // was carried over.
        VisitorEditActivity again = Robolectric.buildActivity(VisitorEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("赵六", text(again, R.id.etName));
        assertEquals("", text(again, R.id.etCar));

        deleteFirst(records, visitors);
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 1));
        // One invitation is left on the server as well as on screen.
        assertEquals(1, held(false));
        // A completed delete leaves select mode, hiding the bar again.
        assertEquals(View.GONE, records.findViewById(R.id.rlSelect).getVisibility());

        ((ViewPager2) records.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Looked up only after switching, since the access page's fragment view may not exist
        // earlier.
        RecyclerView accesses = page(records, 1).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> accesses.getAdapter().getItemCount() == 1));
        // An access row ends its time text with the direction "   进入".
        assertTrue(text(row(accesses, 0), R.id.tvTime).endsWith("   进入"));
        deleteFirst(records, accesses);
        // The page is looked up again on every poll until its empty view shows after the last
        // access is deleted.
        assertTrue(waitFor(() -> page(records, 1).findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        assertEquals(0, held(true));
    }

    @Test
    public void withoutRecordsBothPagesShowTheEmptyViewAndSelectingIsRefused() {
        VisitorRecordActivity records = start();
        // With nothing invited, both pages end up on their empty view.
        assertTrue(waitFor(() -> page(records, 0).findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE
                && page(records, 1).findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        select(records);
        // Select mode is refused with a toast when the current page has no records, and the bar
        // stays hidden.
        assertEquals("当前没有可供选择的授权记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, records.findViewById(R.id.rlSelect).getVisibility());
    }

    @Test
    public void aDeleteDialogClosedByBackAndOpenedAgainDeletesTheRowsSelectedThen() {
        // The rows then read [赵六, 王五], newest first.
        invite("王五");
        invite("赵六");
        VisitorRecordActivity records = start();
        RecyclerView visitors = page(records, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 2));
        select(records);
        row(visitors, 0).performClick();
        records.findViewById(R.id.tvDelete).performClick();
        // Cancelling, as back does, keeps the selection: row 0 stays marked, so the next tap
        // unmarks it and the tap on row 1 marks 王五.
        ShadowDialog.getLatestDialog().cancel();
        row(visitors, 0).performClick();
        row(visitors, 1).performClick();
        records.findViewById(R.id.tvDelete).performClick();
        // Only 王五 is deleted; had the cancel cleared the selection, both rows would go and none
        // would remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 1));
        okhttp3.RequestBody page = body("{\"roomId\":\"" + house.getRoomId() + "\",\"endRow\":\"0\",\"pageSize\":\"10\"}");
        // The server keeps 赵六, proving the rows selected at the second opening were the ones
        // deleted.
        assertEquals("赵六", api(FaceApi.class).getVisitorRecord(page).blockingFirst().getData().getList().get(0).getVisitorName());
        assertEquals(1, held(false));
    }

    @Test
    public void aRefreshAfterTheServerEmptiedTheListShowsTheEmptyView() throws Exception {
        // The only invitation, which is then deleted on the server without the screen knowing.
        VisitorBean only = invite("王五");
        VisitorRecordActivity records = start();
        View visitorsPage = page(records, 0);
        RecyclerView visitors = visitorsPage.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 1));
        // A synchronous call that removes it directly on the server.
        api(FaceApi.class).signDelete(body("{\"ids\":[\"" + only.getId() + "\"]}")).execute();
        SmartRefreshLayout refresh = visitorsPage.findViewById(R.id.refreshLayout);
        // Retried until autoRefresh reports that a refresh started; the reload then finds no
        // records.
        assertTrue(waitFor(refresh::autoRefresh));
        assertTrue(waitFor(() -> visitorsPage.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        // The adapter is emptied too, not just covered by the empty view.
        assertEquals(0, visitors.getAdapter().getItemCount());
    }

    @Test
    public void afterTheScreenIsRecreatedSelectingAndDeletingStillWork() {
        invite("王五");
        // The controller is kept so that this same screen can be recreated later.
        ActivityController<VisitorRecordActivity> controller = Robolectric.buildActivity(VisitorRecordActivity.class,
                intent(VisitorRecordActivity.makeRouterBuilder(house.getRoomId()))).setup();
        // Waits on the first instance so the recreation happens after the list has loaded.
        assertTrue(waitFor(() -> ((RecyclerView) page(controller.get(), 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
        // Recreation yields a new activity instance, so all lookups below must use it and not the
        // first one.
        VisitorRecordActivity records = controller.recreate().get();
        RecyclerView visitors = page(records, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 1));
        deleteFirst(records, visitors);
        // Deleting through the recreated screen empties the list on screen and, as held(false)
        // shows, on the server.
        assertTrue(waitFor(() -> visitors.getAdapter().getItemCount() == 0));
        assertEquals(0, held(false));
    }
}
