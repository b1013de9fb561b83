package org.linphone.core;

/**
 * Stand-in for linphone's core exception (the linphone SIP/video library is a native engine that
 * is not rebuilt here; see org.linphone.core.LinphoneCore).
 */
public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
