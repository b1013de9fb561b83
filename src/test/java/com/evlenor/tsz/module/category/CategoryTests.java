package com.evlenor.tsz.module.category;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.backend.Backend;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the category tab's tests: a logged-in resident of room 101, route intents, waiting for io work, list rows. */
public final class CategoryTests {

    public static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private CategoryTests() {
    }

    public static <T> T api(Class<T> type) {
        return HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(type);
    }

    public static RequestBody body(String json) {
        return RequestBody.create(JSON, json);
    }

    /** Logs a new account in through AccountApi and saves it as the app does. */
    public static AccountBean login(Backend backend) {
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        api(AccountApi.class).getCode(body("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        AccountBean account = api(AccountApi.class).codeLogin(body("{\"phone\":\"" + phone + "\",\"code\":\""
                + backend.lastCode(phone) + "\"}")).blockingFirst().getData();
        AccountMMKV.saveAccount(account);
        return account;
    }

    /** Logs in, binds the stand-in's room C001-R1-B1-101 (owner phone 13800000001) and makes it the current house. */
    public static HouseBean resident(Backend backend) {
        login(backend);
        String owner = "13800000001";
        api(AccountApi.class).getCode(body("{\"phone\":\"" + owner + "\"}")).blockingFirst();
        HouseBean house = api(BindingApi.class).bindHouse(body("{\"phone\":\"" + owner + "\",\"verificationCode\":\""
                + backend.lastCode(owner) + "\",\"RoomID\":\"C001-R1-B1-101\"}")).blockingFirst().getData();
        HouseUsingMMKV.saveHouse(house);
        return house;
    }

    public static Intent intent(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        return postcard.getExtras() == null ? intent : intent.putExtras(postcard.getExtras());
    }

    /** The next activity started, as a class name (null when none). */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Idles the main looper in 100 ms steps, up to 5 s, until the condition holds; returns whether it did. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 50; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row view of a list at an adapter position, scrolled into place. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
