package com.evlenor.tsz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlenor.backend.Backend;
import com.evlenor.backend.StandInDoor;
import com.evlenor.business.base.AppConfig;

import java.time.Duration;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in its host (Robolectric) from its launcher activity, with the backend
 * stand-in on this machine, and prints what each screen shows. A first launch goes through the
 * privacy dialog (agree) to the main screen. Then, with the phone's Bluetooth on, the stand-in door
 * of community C001 is in range. Run with `mvn -B -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the app logs every HTTP exchange; the start shows the screens
        Logger.getLogger("").setLevel(Level.WARNING);
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend stand-in: " + AppConfig.getUrlHost());
        System.out.println("application: " + app.getClass().getName());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launcher);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            print("dialog", privacy.getWindow().getDecorView());
            View agree = find(privacy.getWindow().getDecorView(), "同意");
            System.out.println("> click 同意");
            agree.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println(splash.getClass().getSimpleName() + (splash.isFinishing() ? " finished" : " still open"));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        launch(next);

        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        StandInDoor door = StandInDoor.place(app, "C001");
        System.out.println("door stand-in: door " + door.number() + " of community " + door.community + " in range");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("screen " + type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Prints the shown texts of a view tree in order; buttons and clickable texts in [brackets]. */
    private static void print(String title, View root) {
        System.out.println("== " + title);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        System.out.print(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                boolean button = view instanceof Button || view.hasOnClickListeners();
                out.append("  ").append(button ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
