package com.torsano.core.module;

import android.content.Context;

/**
 * Base of the SDK's cached settings: holds the application context and the shared store.
 */
public class BaseCache {

    private final Context context;

    public BaseCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public ACache getACache() {
        return ACache.get(context);
    }

    public Context getContext() {
        return context;
    }
}
