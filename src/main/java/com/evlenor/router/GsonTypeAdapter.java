/*
 * Reads any JSON recursively into plain Java values, dispatching on the peeked token: arrays
 * become ArrayList and objects become insertion-ordered maps. Numbers are read as raw text so
 * their Java type can be chosen by their shape. Writing goes the other way by handing the value,
 * with its runtime class, to a fresh default Gson.
 */
package com.evlenor.router;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把路由参数 JSON 读成 Map&lt;String, Object&gt;：int 范围内的整数读成 Integer（超出范围保留数字原文），
 * 其余数字为 Double，保持对象、数组、字符串、布尔原样（Gson 默认会把所有数字读成 Double）
 */
public class GsonTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element is read by a recursive call, so nested arrays and objects come
                    // out as nested lists and maps.
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps keys in the order they appear in the JSON; a repeated name
                // overwrites the earlier value.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String number = in.nextString();
                // Only text with no '.', 'e' or 'E' is tried as an int. "42" gives Integer 42,
                // while "3000000000" overflows and stays the String "3000000000". "1.5" and "2e3"
                // become Double 1.5 and 2000.0.
                if (!number.contains(".") && !number.contains("e") && !number.contains("E")) {
                    try {
                        return Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        // 超出 int 范围的整数（如长 id）保留原文，路由按字符串传递
                        return number;
                    }
                }
                return Double.parseDouble(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Serialises with the value's runtime class rather than Object, so the fields of the
            // concrete type are written.
            new Gson().toJson(value, value.getClass(), out);
        }
    }
}
