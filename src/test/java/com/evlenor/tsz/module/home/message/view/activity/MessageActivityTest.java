/*
 * Drives the message screen in a Robolectric activity against the Backend from
 * FreshProcess.start(), and checks both the list's unread markers and the server's unread count.
 * unread() asks MessageApi directly through the global Retrofit, so it reports the server's count
 * apart from what the screen shows. unreadMark() reads one row's tvUnRead visibility. The test
 * logs in and binds two rooms, opens one message, then confirms mark-all-read through its dialog.
 * The expected counts 2, 1 and 0 build on each other, so the steps must keep this order.
 */
package com.evlenor.tsz.module.home.message.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.HomeSteps;
import com.evlenor.tsz.module.home.message.api.MessageApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The message list, reading one message, marking all read; the unread count the home badge shows. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * blockingFirst waits for the first emission, so the request completes on the test thread
     * before the count is read.
     */
    private static int unread() {
        return HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(MessageApi.class)
                .getUnReadCount().blockingFirst().getData().getCount();
    }

    private static boolean unreadMark(RecyclerView list, int position) {
        // findViewForAdapterPosition only finds rows that are laid out, so callers wait for the
        // rows before asking about a position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvUnRead).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messagesListNewestFirstAndReadingOneThenAllMarksThemReadOnTheServer() {
        Shell.login(backend, HomeSteps.newPhone());
        HomeSteps.bindRoom(backend, "C001-R1-B1-101", "13800000001");
        HomeSteps.bindRoom(backend, "C001-R1-B1-102", "13800000002");
        // Each bind adds one unread message, which gives 2 before the screen is opened.
        assertEquals(2, unread());

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                Shell.intent(MessageActivity.makeRouterBuilder())).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(Shell.waitFor(() -> HomeSteps.rows(list) == 2));
        HomeSteps.clickRow(list, 0);
        // The list puts the newest message first, so row 0 is the one from the second bind, room
        // ...102.
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent))
                .getText().toString().endsWith("102"));
        assertTrue(Shell.waitFor(() -> !unreadMark(list, 0)));
        assertTrue(unreadMark(list, 1));
        assertEquals(1, unread());

        // the header's "all read" icon asks first
        Toolbar toolbar = messages.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuIcon, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(Shell.waitFor(() -> !unreadMark(list, 1)));
        assertEquals(0, unread());
        assertTrue(shadowOf(messages).getNextStartedActivity() != null); // the first message's target opened
    }
}
