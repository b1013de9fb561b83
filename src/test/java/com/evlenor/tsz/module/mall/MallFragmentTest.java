/*
 * Logs in, opens MainActivity as a visible window and switches to the fourth tab, then checks that
 * MallFragment shows its native shop list with the web area hidden. The list is measured at 1080px
 * wide with unbounded height and laid out at its measured height, so every item becomes a child
 * view. This lets the test read titles and line visibility by child index.
 */
package com.evlenor.tsz.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop tab without an H5 address: the shops listed in the app's assets, empty lines hidden. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @After
    public void tearDown() {
        // isLogin is static and set to true by the test, so it is reset so that later tests start
        // logged out.
        MainActivity.isLogin = false;
    }

    @Test
    public void theShopTabListsTheShopsFromTheAssets() throws Exception {
        Shell.login(backend, "13800000051");
        MainActivity.isLogin = true;
        // visible() attaches the window, which Fragment.isVisible needs in the wait below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shell.intent(MainActivity.makeRouterBuilder())).setup().visible().get();
        main.findViewById(R.id.llTabFour).performClick();
        assertTrue(Shell.waitFor(() -> main.tabAdapter.getCurrentFragment() instanceof MallFragment
                && main.tabAdapter.getCurrentFragment().isVisible()));

        View page = main.tabAdapter.getCurrentFragment().getView();
        assertEquals(View.GONE, page.findViewById(R.id.rlWeb).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The adapter already holds three shops before any layout happens.
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // All three items are bound as children only because the height was left unbounded.
        assertEquals(3, list.getChildCount());
        assertEquals("社区便利店", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("小区东门商业街 1 号", ((TextView) list.getChildAt(0).findViewById(R.id.tvLocation)).getText().toString());
        // Row 1 has no discount line and row 2 no phone line, so each row hides only its own empty
        // lines.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.llDiscount).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.llPhone).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.llPhone).getVisibility());
    }
}
