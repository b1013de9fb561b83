package org.linphone.core;

/**
 * Stand-in for a linphone codec (payload type): its MIME name, clock rate and whether the core
 * offers it. Part of the plain linphone stand-in (see LinphoneCore).
 */
public class PayloadType {
    private final String mime;
    private final int rate;
    private boolean enabled = true;

    public PayloadType(String mime, int rate) {
        this.mime = mime;
        this.rate = rate;
    }

    public String getMime() {
        return mime;
    }

    public int getRate() {
        return rate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return mime + "/" + rate;
    }
}
