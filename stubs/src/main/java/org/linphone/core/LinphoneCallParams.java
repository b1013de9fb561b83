package org.linphone.core;

/**
 * Stand-in for the media parameters of a linphone call. Part of the plain linphone stand-in
 * (see LinphoneCore).
 */
public class LinphoneCallParams {
    private boolean videoEnabled;

    public LinphoneCallParams(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    LinphoneCallParams copy() {
        return new LinphoneCallParams(videoEnabled);
    }
}
