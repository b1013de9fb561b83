package com.evlenor.tsz.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.backend.Backend;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the home tab's tests: a logged-in account, a bound house, the intent a route builds, waiting for io work. */
public final class HomeTests {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private HomeTests() {
    }

    /** A phone no earlier test in this process has used. */
    public static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
    }

    /** Logs a new account in through the app's AccountApi and saves it as the app does. */
    public static AccountBean login(Backend backend) {
        String phone = newPhone();
        AccountApi api = HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(AccountApi.class);
        api.getCode(body("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        AccountBean account = api.codeLogin(body("{\"phone\":\"" + phone + "\",\"code\":\""
                + backend.lastCode(phone) + "\"}")).blockingFirst().getData();
        AccountMMKV.saveAccount(account);
        return account;
    }

    /**
     * Binds the stand-in's room (estate C001 = 翠湖花园, district 1, building 1, room "101", owner phone 13800000001)
     * to the logged-in account and returns the house the server now holds.
     */
    public static HouseBean bindFirstRoom(Backend backend) {
        return bindRoom(backend, "C001-R1-B1-101", "13800000001");
    }

    /** Binds a room of the stand-in's catalogue by its owner's phone and an SMS code sent to it. */
    public static HouseBean bindRoom(Backend backend, String roomId, String owner) {
        HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(AccountApi.class)
                .getCode(body("{\"phone\":\"" + owner + "\"}")).blockingFirst();
        String bind = "{\"phone\":\"" + owner + "\",\"verificationCode\":\"" + backend.lastCode(owner)
                + "\",\"RoomID\":\"" + roomId + "\"}";
        return HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(BindingApi.class)
                .bindHouse(body(bind)).blockingFirst().getData();
    }

    public static Intent intent(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        return new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    /** Idles the main looper in 50 ms steps while the io threads work, up to 5 s, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets answers still on their way arrive (about a second). */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Clicks the row at the position, laying the list out first if it has not been. */
    public static void clickRow(android.view.View list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 5000));
        }
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static int rows(android.view.View list) {
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((androidx.recyclerview.widget.RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Whether the server received a request for the path after the first `since` requests. */
    public static boolean requested(Backend backend, int since, String path) {
        java.util.List<Backend.Request> all = backend.requests();
        for (Backend.Request request : all.subList(Math.min(since, all.size()), all.size())) {
            if (request.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static RequestBody body(String json) {
        return RequestBody.create(JSON, json);
    }
}
