package com.evlenor.tsz.module.category;

import static com.evlenor.tsz.Shell.api;
import static com.evlenor.tsz.Shell.body;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.Shell;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.mine.account.api.AccountApi;

/** Shared steps of the category tab's tests, on top of Shell's: a logged-in resident of room 101, texts, list rows. */
public final class CategorySteps {

    private CategorySteps() {
    }

    /** Logs a new account in, binds the stand-in's room C001-R1-B1-101 (owner phone 13800000001) and makes it the current house. */
    public static HouseBean resident(Backend backend) {
        Shell.login(backend, "137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L));
        String owner = "13800000001";
        api(AccountApi.class).getCode(body("{\"phone\":\"" + owner + "\"}")).blockingFirst();
        HouseBean house = api(BindingApi.class).bindHouse(body("{\"phone\":\"" + owner + "\",\"verificationCode\":\""
                + backend.lastCode(owner) + "\",\"RoomID\":\"C001-R1-B1-101\"}")).blockingFirst().getData();
        HouseUsingMMKV.saveHouse(house);
        return house;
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
