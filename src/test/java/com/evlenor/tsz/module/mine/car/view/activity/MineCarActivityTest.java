/*
 * Drives the car list and car editor screens under Robolectric, against a backend that setUp
 * starts fresh for every test. The first test adds, edits and deletes one car. It hands each
 * finished editor's result back to the list with receiveResult, then waits for the list to redraw.
 * The second stores an account holding only a bad token, then expects an empty list, a cleared
 * token and the login screen. The third checks that an empty brand keeps the editor open, and that
 * saving under an id the account has no car for is refused with a toast.
 */
package com.evlenor.tsz.module.mine.car.view.activity;

import static com.evlenor.tsz.Shell.intent;
import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.R;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My cars: the list, adding, editing and deleting a car. */
@RunWith(RobolectricTestRunner.class)
public class MineCarActivityTest {

    /**
     * Set anew before every test, then handed to Shell.login so each test logs in against its own
     * backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    /**
     * Fires the toolbar menu item menuText as if tapped; on the list this starts an editor for a
     * new car, on the editor it opens the delete confirmation dialog.
     */
    private static void headerRight(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuText, 0);
    }

    /**
     * Builds and sets up an editor from the intent, fills number, brand and model, and taps save;
     * whether the editor finishes is left for the caller to check, since a refused save keeps it
     * open.
     */
    private static MineCarEditActivity save(Intent edit, String number, String brand, String model) {
        MineCarEditActivity editor = Robolectric.buildActivity(MineCarEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.etCarNumber)).setText(number);
        ((EditText) editor.findViewById(R.id.etCarBrand)).setText(brand);
        ((EditText) editor.findViewById(R.id.etCarModel)).setText(model);
        editor.findViewById(R.id.tvSave).performClick();
        return editor;
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so it is forced to
     * an exact 1080 by 1920 first; returns the first row, or null when the list holds nothing.
     */
    private static View row(MineCarActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(0);
    }

    @Test
    public void addEditAndDeleteACar() {
        Shell.login(backend, "13955500031");
        MineCarActivity list = Robolectric.buildActivity(MineCarActivity.class, intent(MineCarActivity.makeRouterBuilder())).setup().get();
        // A freshly logged-in account has no cars, so the empty view is the first thing the list
        // shows.
        assertTrue(waitFor(() -> list.findViewById(R.id.llDataEmpty).getVisibility() == View.VISIBLE));

        headerRight(list);
        // Takes the intent the list started for result; the same intent is passed to receiveResult
        // below so the result matches that request.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        MineCarEditActivity added = save(add, "粤A12345", "比亚迪", "汉");
        assertTrue(waitFor(added::isFinishing));
        // The editor finishes in its own controller and its result is not routed to the list, so
        // RESULT_OK is delivered by hand to make the list load again.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> list.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE));
        assertEquals("粤A12345", ((TextView) row(list).findViewById(R.id.tvCarNumber)).getText().toString());

        row(list).findViewById(R.id.ivEdit).performClick();
        // This intent identifies the car being edited; it is reused below to open a second editor
        // on the same car for deleting.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        MineCarEditActivity edited = save(edit, "粤A12345", "比亚迪", "唐");
        assertTrue(waitFor(edited::isFinishing));
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        // The reload is asynchronous, so this polls the model text on the first row until it shows
        // the saved value.
        assertTrue(waitFor(() -> "唐".equals(((TextView) row(list).findViewById(R.id.tvCarModel)).getText().toString())));

        MineCarEditActivity deleting = Robolectric.buildActivity(MineCarEditActivity.class, edit).setup().get();
        headerRight(deleting);
        // Confirming the dialog sends the delete; the editor finishes only after it succeeds.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(deleting::isFinishing));
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        // The empty view comes back only once the reloaded list has no cars left.
        assertTrue(waitFor(() -> list.findViewById(R.id.llDataEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void anExpiredLoginClearsTheAccountAndOpensTheLoginScreen() {
        // An account with only this token is stored directly, without Shell.login, so the list's
        // request goes out with a token the backend refuses.
        AccountBean stale = new AccountBean();
        stale.setAccessToken("expired");
        AccountMMKV.saveAccount(stale);
        MineCarActivity list = Robolectric.buildActivity(MineCarActivity.class, intent(MineCarActivity.makeRouterBuilder())).setup().get();
        assertTrue(waitFor(() -> list.findViewById(R.id.llDataEmpty).getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> "登录状态失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        // The account object is kept but its token is emptied.
        assertNull(AccountMMKV.getAccount().getAccessToken());
        // The login screen is started from the application context, so it is read from the
        // application's shadow rather than the list's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountStartActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aCarWithoutBrandIsNotSavedAndAnUnknownCarIsRefused() {
        Shell.login(backend, "13955500032");
        // The brand is empty, so the save must stop before the editor finishes.
        MineCarEditActivity editor = save(intent(MineCarEditActivity.makeRouterBuilder()), "粤B54321", "", "汉");
        assertFalse(waitFor(editor::isFinishing));

        // The editor is built for car id 9999, which this new account owns no car under, so the
        // server refuses the save.
        MineCarEditActivity unknown = save(intent(MineCarEditActivity.makeRouterBuilder(9999, "粤B1", "a", "b")), "粤B1", "a", "b");
        assertTrue(waitFor(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast())));
        // Checked right after the toast appears, because the toast follows the server's reply.
        assertFalse(unknown.isFinishing());
    }
}
