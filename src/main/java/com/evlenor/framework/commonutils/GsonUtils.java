/*
 * Deserializes JSON into a given class through one shared Gson instance.
 */
package com.evlenor.framework.commonutils;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
