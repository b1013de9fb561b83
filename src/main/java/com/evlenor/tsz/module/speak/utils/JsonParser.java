/*
 * Joins the first candidate word of every ws entry into one string, skipping entries that have no
 * candidates.
 */
package com.evlenor.tsz.module.speak.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析：{"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天"}]},...]}，取每个词的第一个候选拼成文字
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                // No ws array gives an empty result.
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                if (items != null && items.length() > 0) {
                    // A missing w gives an empty string, so that word adds nothing.
                    ret.append(items.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            // On malformed input the text gathered so far is still returned; an unparsable string
            // gives "".
            e.printStackTrace();
        }
        return ret.toString();
    }
}
