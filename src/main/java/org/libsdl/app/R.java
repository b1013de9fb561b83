package org.libsdl.app;

/**
 * The resource ids of the intercom library's package, which aapt does not generate here: the
 * library's resources live in the app (res/values/bools.xml, strings.xml), so its R names the app's ids.
 */
public final class R {

    private R() {
    }

    public static final class bool {
        public static final int enable_push_id = com.evlenor.tsz.R.bool.enable_push_id;
    }

    public static final class string {
        public static final int push_sender_id = com.evlenor.tsz.R.string.push_sender_id;
    }
}
