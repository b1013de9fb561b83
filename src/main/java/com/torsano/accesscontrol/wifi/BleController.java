/*
 * Stores a switch for whether BLE should be used, in the key-value cache that BaseCache provides.
 * When no value is stored, it falls back to a default computed from the OS version and the device
 * manufacturer.
 */
package com.torsano.accesscontrol.wifi;

import android.content.Context;
import android.os.Build;

import com.torsano.core.module.BaseCache;

public class BleController extends BaseCache {

    public final String useBleKey = "is_use_ble";

    public static BleController instance;

    public static BleController getInstance(Context context) {
        if (instance == null) {
            instance = new BleController(context);
        }
        return instance;
    }

    public BleController(Context context) {
        super(context);
    }


    /**
     * From API 23 on, the default is always true. Below that, it is false on APIs under 21 or when
     * the manufacturer string contains either listed name. For example, API 22 with any other
     * manufacturer gives true.
     */
    private boolean defaultUseBle(Context context) {
        int sdk_int = Build.VERSION.SDK_INT;
        // 6.0 以下: 5.0 以下机型及魅族、vivo 默认不使用 BLE
        if (sdk_int < Build.VERSION_CODES.M) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = "";
            }
            boolean lowcase = sdk_int < Build.VERSION_CODES.LOLLIPOP || manufacturer.contains("Meizu") || manufacturer.contains
                    ("vivo");
            return !lowcase;
        } else {
            return true;
        }
    }

    public void setUseBle(boolean useBle) {
        getACache().put(useBleKey, useBle);
    }

    public boolean isUseBle() {
        // defaultUseBle is evaluated on every call, whether or not a value has been stored.
        return getACache().getAsBoolean(useBleKey, defaultUseBle(getContext()));
    }
}
