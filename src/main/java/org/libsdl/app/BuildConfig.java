package org.libsdl.app;

/**
 * Compile-time constants, so code reading them inlines the values and must be recompiled after a
 * change.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "org.libsdl.app";
    public static final String BUILD_TYPE = "release";
}
