// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility: MSC is served by no registry and
// needs its native library. The utility keeps the "key=value,key=value" setup (the appid) and
// must exist before a SpeechRecognizer is created, as with the real SDK.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {
    private static volatile SpeechUtility sUtility;

    private final Map<String, String> params;

    private SpeechUtility(Map<String, String> params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(parse(params));
        return sUtility;
    }

    static SpeechUtility getUtility() {
        return sUtility;
    }

    String getParameter(String key) {
        return params.get(key);
    }

    /** Parses "k1=v1,k2=v2"; pairs without '=' are skipped. */
    static Map<String, String> parse(String params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }
}
