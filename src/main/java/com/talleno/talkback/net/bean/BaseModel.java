package com.talleno.talkback.net.bean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the built Retrofit services by type, weakly, so that a service is built once and rebuilt
 * only after it has been collected or the references are cleared.
 */
public class BaseModel {

    private static final Map<Class<?>, WeakReference<Object>> REFERENCES = new HashMap<>();

    public static synchronized <T> T getReferenceInstance(Class<T> type) {
        WeakReference<Object> reference = REFERENCES.get(type);
        return reference == null ? null : type.cast(reference.get());
    }

    public static synchronized <T> void weakReferenceInstance(T instance, Class<T> type) {
        REFERENCES.put(type, new WeakReference<Object>(instance));
    }

    public static synchronized void clearReferences() {
        REFERENCES.clear();
    }
}
