/*
 * Stores the SDK's strings and flags in one private SharedPreferences file, through a single
 * instance built on the application context.
 */
package com.torsano.core.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small key-value store, kept in one SharedPreferences file of the app.
 */
public class ACache {

    private static final String FILE_NAME = "torsano_cache";

    private static ACache instance;

    private final SharedPreferences preferences;

    private ACache(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, boolean value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        // A null value removes the key, so a later getAsString returns null.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getAsBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getAsString(String key) {
        // A missing key gives null, which callers take as nothing cached.
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
