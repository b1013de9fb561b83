/*
 * Stores one HouseBean as Gson JSON in a dedicated MMKV instance. Passing null deletes the key,
 * getHouseVerification then returns null, and clean clears every key in this instance.
 */
package com.evlenor.tsz.module.home.binding.utils;

import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 绑定流程中正在验证的房屋（所选房号及验证手机号）的本地存储；没有时返回 null
 */
public class HouseVerificationMMKV {

    /**
     * Its own MMKV id, so clean here never touches the store for the house in use, even though
     * both use the key house.
     */
    private static final String MMKV_ID = "mmkv_house_verification";
    private static final String KEY_HOUSE = "house";

    public static void saveHouseVerification(HouseBean houseBean) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE);
        if (houseBean == null) {
            mmkv.removeValueForKey(KEY_HOUSE);
        } else {
            mmkv.encode(KEY_HOUSE, new Gson().toJson(houseBean));
        }
    }

    public static HouseBean getHouseVerification() {
        String json = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).decodeString(KEY_HOUSE, null);
        return json == null ? null : new Gson().fromJson(json, HouseBean.class);
    }

    public static void clean() {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).clearAll();
    }
}
