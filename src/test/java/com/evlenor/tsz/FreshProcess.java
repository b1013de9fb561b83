package com.evlenor.tsz;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric creates a new Application for each test in one JVM, but ARouter initialises once per
 * process and keeps the first Application. This points it at the current test's, as a new process would.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    /** A new process of the app: ARouter and EventBus as a new process has them, with the backend stand-in running. */
    public static com.evlenor.backend.Backend start() throws Exception {
        com.evlenor.backend.Backend backend = com.evlenor.backend.Backend.start();
        arouter();
        eventBus();
        return backend;
    }

    public static void arouter() throws ReflectiveOperationException {
        Class<?> internal = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        set(internal, "mContext", RuntimeEnvironment.getApplication());
        set(internal, "mHandler", new Handler(Looper.getMainLooper()));
        ARouter.getInstance();
    }

    /**
     * EventBus also lives once per process: its default instance keeps the subscribers of earlier
     * tests, and its main-thread poster stays "active" when a test ends with a post still queued on
     * the main looper, which Robolectric then clears, so no later MAIN event would be delivered.
     */
    private static void eventBus() throws ReflectiveOperationException {
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
