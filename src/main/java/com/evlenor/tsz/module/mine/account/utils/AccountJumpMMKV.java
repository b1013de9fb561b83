/*
 * Persists the post-login jump target as Gson JSON under one key of a dedicated MMKV instance.
 * Save, read and clean each reopen that instance by its ID.
 */
package com.evlenor.tsz.module.mine.account.utils;

import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 登录后要跳转的目标页（未登录时点击的入口）的本地存储；
 * 没有待跳转的目标时 getAccountJump 返回空目标（targetActivity 为 ""），从不返回 null
 */
public class AccountJumpMMKV {

    private static final String MMKV_ID = "mmkv_account_jump";
    private static final String KEY_ACCOUNT_JUMP = "account_jump";

    public static void saveAccountJump(AccountJumpBean accountJumpBean) {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).encode(KEY_ACCOUNT_JUMP, new Gson().toJson(accountJumpBean));
    }

    public static AccountJumpBean getAccountJump() {
        String json = MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).decodeString(KEY_ACCOUNT_JUMP, null);
        // No stored JSON, or JSON that parses to null, falls back to a fresh bean.
        AccountJumpBean accountJumpBean = json == null ? null : new Gson().fromJson(json, AccountJumpBean.class);
        if (accountJumpBean == null) {
            accountJumpBean = new AccountJumpBean();
        }
        if (accountJumpBean.getTargetActivity() == null) {
            accountJumpBean.setTargetActivity("");
        }
        return accountJumpBean;
    }

    /**
     * clearAll removes every key in this MMKV ID, not just the jump target.
     */
    public static void clean() {
        MMKV.mmkvWithID(MMKV_ID, MMKV.SINGLE_PROCESS_MODE).clearAll();
    }
}
