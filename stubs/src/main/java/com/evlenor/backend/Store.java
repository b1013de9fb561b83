package com.evlenor.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The backend stand-in's state, in memory; Backend serialises access to it. */
class Store {
    /** phone -> the last verification code sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** token -> phone of the account it was issued to */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> account fields (the app's AccountBean, without the token) */
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
}
