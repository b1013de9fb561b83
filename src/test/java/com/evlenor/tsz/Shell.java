package com.evlenor.tsz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the app's tests: waiting for io work, route intents, the app's Retrofit api, logging in, hearing a model's events. */
public final class Shell {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private Shell() {
    }

    /** Runs the main looper in 100 ms steps while the io threads work, up to 10 s, until the condition holds; returns whether it did. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(100);
        }
        return condition.getAsBoolean();
    }

    /** Lets io work that nothing can be waited for finish (about 1 s, 2 s of the main looper). */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            pause(100);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The intent ARouter starts for a route. */
    public static Intent intent(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        return postcard.getExtras() == null ? intent : intent.putExtras(postcard.getExtras());
    }

    /** The next activity started (null when none). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's Retrofit api of the type. */
    public static <T> T api(Class<T> type) {
        return HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(type);
    }

    /** A JSON request body. */
    public static RequestBody body(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * Logs the phone in by SMS code through the app's AccountApi and saves the account, as the app does;
     * MainActivity.isLogin, which the login screen also sets, is left to the caller.
     */
    public static AccountBean login(com.evlenor.backend.Backend backend, String phone) {
        api(AccountApi.class).getCode(body("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        AccountBean account = api(AccountApi.class).codeLogin(body("{\"phone\":\"" + phone + "\",\"code\":\""
                + backend.lastCode(phone) + "\"}")).blockingFirst().getData();
        AccountMMKV.saveAccount(account);
        return account;
    }

    /** The stages (what) of a model's events of one type, heard while registered on the default EventBus. */
    public static final class Stages {
        private final Class<?> type;
        public final List<Integer> seen = new CopyOnWriteArrayList<>();

        public Stages(Class<?> type) {
            this.type = type;
        }

        @Subscribe
        public void onEvent(BaseEvent<?, ?> event) {
            if (type.isInstance(event)) {
                seen.add(event.getWhat());
            }
        }
    }
}
