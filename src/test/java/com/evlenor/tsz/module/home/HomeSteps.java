package com.evlenor.tsz.module.home;

import static com.evlenor.tsz.Shell.api;
import static com.evlenor.tsz.Shell.body;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.mine.account.api.AccountApi;

/** Shared steps of the home tab's tests, on top of Shell's: new phones, a bound house, list rows, the requests sent. */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** A phone no earlier test in this process has used. */
    public static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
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
        api(AccountApi.class).getCode(body("{\"phone\":\"" + owner + "\"}")).blockingFirst();
        String bind = "{\"phone\":\"" + owner + "\",\"verificationCode\":\"" + backend.lastCode(owner)
                + "\",\"RoomID\":\"" + roomId + "\"}";
        return api(BindingApi.class).bindHouse(body(bind)).blockingFirst().getData();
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
}
