/*
 * Stores the logged-in account as Gson JSON under one key of its own MMKV instance. AccountModel
 * writes it after login and reads it when setting a password.
 */
package com.evlenor.tsz.module.mine.account.utils;

import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 登录账号（含 accessToken）的本地存储；未登录时 getAccount 返回空账号（accessToken 为空）
 */
public class AccountMMKV {

    private static final String MMKV_ID = "mmkv_account";
    private static final String KEY_ACCOUNT = "account";

    public static void saveAccount(AccountBean accountBean) {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).encode(KEY_ACCOUNT, new Gson().toJson(accountBean));
    }

    public static AccountBean getAccount() {
        String json = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).decodeString(KEY_ACCOUNT, null);
        // Only a missing key yields a new bean; stored JSON is parsed as is.
        return json == null ? new AccountBean() : new Gson().fromJson(json, AccountBean.class);
    }

    /**
     * Clears the whole instance, so the next getAccount returns a fresh bean.
     */
    public static void clean() {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).clearAll();
    }
}
