package com.evlenor.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test side of ShellEndpoints' state, which the stand-in has no endpoint to change: what the backend
 * publishes as the latest version and as the shop tab's address; also a service order, which only
 * the estate's staff create.
 */
public final class ShellState {

    private ShellState() {
    }

    public static void publishVersion(Backend backend, int version, String versionName, String memo, int mustUpgrade) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("version", version);
        bean.put("versionName", versionName);
        bean.put("versionMemo", memo);
        bean.put("android", System.getProperty("tsz.url.host") + "app-" + versionName + ".apk");
        bean.put("mustUpgrade", mustUpgrade);
        synchronized (backend.store) {
            backend.store.latestVersions.put("android", bean);
        }
    }

    public static void shop(Backend backend, boolean showH5Url, String h5Url) {
        synchronized (backend.store) {
            backend.store.shopAddress.put("showH5Url", showH5Url);
            backend.store.shopAddress.put("h5Url", h5Url);
        }
    }

    /** A finished service order (status 5) of the account. */
    public static void finishedOrder(Backend backend, String phone, String id) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("phone", phone);
        order.put("status", "5");
        synchronized (backend.store) {
            backend.store.records.add(order);
        }
    }

    /** Back to the seeded state: no version published, the shop tab shows the native list. */
    public static void reset(Backend backend) {
        synchronized (backend.store) {
            backend.store.latestVersions.clear();
        }
        shop(backend, false, "");
    }
}
