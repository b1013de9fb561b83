/*
 * Persists one HouseBean as Gson JSON under a single key in its own MMKV instance. Saving null
 * removes the key so getHouse returns null, and clean wipes the whole instance.
 */
package com.evlenor.tsz.module.home.binding.utils;

import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 当前使用的房屋的本地存储；没有房屋时 getHouse 返回 null
 */
public class HouseUsingMMKV {

    /**
     * A separate MMKV id keeps this store apart from the verification store, which uses the same
     * key name.
     */
    private static final String MMKV_ID = "mmkv_house_using";
    private static final String KEY_HOUSE = "house";

    public static void saveHouse(HouseBean houseBean) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE);
        if (houseBean == null) {
            mmkv.removeValueForKey(KEY_HOUSE);
        } else {
            mmkv.encode(KEY_HOUSE, new Gson().toJson(houseBean));
        }
    }

    public static HouseBean getHouse() {
        String json = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).decodeString(KEY_HOUSE, null);
        return json == null ? null : new Gson().fromJson(json, HouseBean.class);
    }

    public static void clean() {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).clearAll();
    }
}
