package org.linphone.core;

/**
 * Stand-in for one linphone call: remote party, direction, state, media parameters and the DTMF
 * digits sent on it. Part of the plain linphone stand-in (see LinphoneCore).
 */
public class LinphoneCall {

    public enum State {
        IncomingReceived,
        OutgoingInit,
        OutgoingProgress,
        Connected,
        StreamsRunning,
        Error,
        CallEnd,
        CallReleased
    }

    private final LinphoneAddress remoteAddress;
    private final boolean incoming;
    private State state;
    private LinphoneCallParams params;
    private final StringBuilder dtmfs = new StringBuilder();

    LinphoneCall(LinphoneAddress remoteAddress, boolean incoming, boolean video) {
        this.remoteAddress = remoteAddress;
        this.incoming = incoming;
        this.params = new LinphoneCallParams(video);
        this.state = incoming ? State.IncomingReceived : State.OutgoingInit;
    }

    public LinphoneAddress getRemoteAddress() {
        return remoteAddress;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
    }

    /** A copy: changing it changes the call only through LinphoneCore.updateCall. */
    public LinphoneCallParams getCurrentParamsCopy() {
        return params.copy();
    }

    void setParams(LinphoneCallParams params) {
        this.params = params.copy();
    }

    /** The DTMF digits sent to the remote party on this call, in order. */
    public String getSentDtmfs() {
        return dtmfs.toString();
    }

    void addDtmf(char digit) {
        dtmfs.append(digit);
    }
}
