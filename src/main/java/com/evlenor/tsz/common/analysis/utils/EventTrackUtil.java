/*
 * Turns three business events into agent calls, each carrying a single key/value parameter built
 * by params.
 */
package com.evlenor.tsz.common.analysis.utils;

import android.content.Context;

import com.evlenor.tsz.common.analysis.agent.BgyEventTrackAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务埋点：登录、注册、创建身份成功
 */
public class EventTrackUtil {

    public static final String EVENT_LOGIN_SUCCESS = "login_success";
    public static final String EVENT_REGISTER_SUCCESS = "register_success";
    public static final String EVENT_CREATE_ROLE_SUCCESS = "create_role_success";

    public static void loginSuccessEvent(Context context, String phone) {
        BgyEventTrackAgent.onEvent(context, EVENT_LOGIN_SUCCESS, params("phone", phone));
    }

    public static void registerSuccessEvent(Context context, String phone) {
        BgyEventTrackAgent.onEvent(context, EVENT_REGISTER_SUCCESS, params("phone", phone));
    }

    public static void createRoleSuccessEvent(Context context, String roomId) {
        BgyEventTrackAgent.onEvent(context, EVENT_CREATE_ROLE_SUCCESS, params("roomId", roomId));
    }

    /**
     * Builds a fresh one-entry HashMap on every call. A null value is still stored, so the map is
     * never empty and the agent always takes the path with parameters.
     */
    private static Map<String, String> params(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
