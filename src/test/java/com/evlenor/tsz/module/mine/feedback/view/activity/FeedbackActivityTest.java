/*
 * Fills and submits the feedback screen for a logged-in account, then reads back what the backend
 * received. A picture is fed in as if the image selector returned it, and the test waits for its
 * upload before going on. Whitespace-only text must be refused at once with the hint toast. Real
 * text then goes through, the screen finishes, and the sent body holds the text and one non-empty
 * image reference.
 */
package com.evlenor.tsz.module.mine.feedback.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Submitting feedback, with a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        Shell.login(backend, "13955500041");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent(FeedbackActivity.makeRouterBuilder())).setup().get();
        feedback.findViewById(R.id.ivImageAdd).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // Only an existing file is needed for the upload, so three bytes in the cache dir are
        // enough.
        File picture = new File(feedback.getCacheDir(), "door.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The picked paths come back under the select_result extra, the shape the screen reads
        // from the selector.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Choosing a picture starts its upload straight away, before submit is pressed.
        assertTrue(waitFor(() -> backend.lastRequest("/app/comm/oss/upload") != null));

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("   ");
        // Text made of spaces only counts as empty; the hint toast appears without any wait, so
        // the check is local.
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals(feedback.getString(R.string.mine_feedback_hint_text), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("门禁经常打不开");
        Shell.settle();
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(feedback::isFinishing));
        // The last body posted to the feedback endpoint; its images array must carry the reference
        // from the upload above.
        Backend.Request sent = backend.lastRequest("/app/feedback");
        assertEquals("门禁经常打不开", sent.string("content"));
        assertEquals(1, sent.body.getAsJsonArray("images").size());
        assertFalse(sent.body.getAsJsonArray("images").get(0).getAsString().isEmpty());
    }
}
