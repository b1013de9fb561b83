package com.talleno.talkback.visualintercom.talkbackInterface;

import org.linphone.core.LinphoneCall;

/**
 * The call states the intercom reports to the in-call screen.
 */
public enum TalkBackCallState {
    OutgoingInit,
    StreamsRunning,
    CallEnd,
    CallReleased;

    /** The reported state for a SIP call state, or null for one that is not reported. */
    public static TalkBackCallState from(LinphoneCall.State state) {
        switch (state) {
            case OutgoingInit:
                return OutgoingInit;
            case StreamsRunning:
                return StreamsRunning;
            case CallEnd:
                return CallEnd;
            case CallReleased:
                return CallReleased;
            default:
                return null;
        }
    }
}
