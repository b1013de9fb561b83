// Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders (OkGo 3.x is served by no registry the build
// can use): ordered request headers, one value per name, a later put replacing an earlier one.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    /** The headers in the order they were first put. */
    public Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
