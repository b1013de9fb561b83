package org.linphone.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the linphone core (liblinphone 3.x Java API). The real core is a native SIP/RTP
 * and video engine that talks to a SIP server and a door station; neither can be had here, so
 * this is a plain stand-in that lets the intercom code run: it keeps the calls, their states, the
 * microphone/speaker switches, the codec choices and the video windows in memory, and tells its
 * listeners of every call-state change. The network side (a door station calling in, the remote
 * party hanging up) enters through receiveCall and terminateCall.
 */
public class LinphoneCore {

    public enum EcCalibratorStatus {
        InProgress,
        Done,
        Failed,
        DoneNoEcho
    }

    private final List<LinphoneCoreListenerBase> listeners = new CopyOnWriteArrayList<>();
    private final List<LinphoneCall> calls = new CopyOnWriteArrayList<>();
    private final PayloadType[] audioCodecs = {
            new PayloadType("opus", 48000), new PayloadType("speex", 16000), new PayloadType("speex", 8000),
            new PayloadType("PCMU", 8000), new PayloadType("PCMA", 8000), new PayloadType("iLBC", 8000),
            new PayloadType("G722", 8000)};
    private final PayloadType[] videoCodecs = {new PayloadType("VP8", 90000), new PayloadType("H264", 90000)};
    private boolean micMuted;
    private boolean speakerEnabled;
    private Object videoWindow;
    private Object previewWindow;

    public void addListener(LinphoneCoreListenerBase listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LinphoneCoreListenerBase listener) {
        listeners.remove(listener);
    }

    /** A call arriving from the SIP network, e.g. a door station whose SIP user is remoteUserName. */
    public LinphoneCall receiveCall(String remoteAddress, boolean video) {
        LinphoneCall call = new LinphoneCall(LinphoneAddress.parse(remoteAddress), true, video);
        calls.add(call);
        changeState(call, LinphoneCall.State.IncomingReceived, "Incoming call");
        return call;
    }

    /** Places a call; it stays in OutgoingInit until the remote party answers (acceptCall). */
    public LinphoneCall invite(String remoteAddress, boolean video) {
        LinphoneCall call = new LinphoneCall(LinphoneAddress.parse(remoteAddress), false, video);
        calls.add(call);
        changeState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        return call;
    }

    /** Answers (or, for an outgoing call, is answered): the media streams start. */
    public void acceptCall(LinphoneCall call) throws LinphoneCoreException {
        if (!calls.contains(call)) {
            throw new LinphoneCoreException("no such call");
        }
        changeState(call, LinphoneCall.State.Connected, "Connected");
        changeState(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    /** Ends a call, from either side. */
    public void terminateCall(LinphoneCall call) {
        if (calls.remove(call)) {
            changeState(call, LinphoneCall.State.CallEnd, "Call terminated");
            changeState(call, LinphoneCall.State.CallReleased, "Call released");
        }
    }

    public void terminateAllCalls() {
        for (LinphoneCall call : new ArrayList<>(calls)) {
            terminateCall(call);
        }
    }

    /** The call in progress: the one whose streams run, else the newest one. */
    public LinphoneCall getCurrentCall() {
        LinphoneCall newest = null;
        for (LinphoneCall call : calls) {
            if (call.getState() == LinphoneCall.State.StreamsRunning) {
                return call;
            }
            newest = call;
        }
        return newest;
    }

    public LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    /** Applies new media parameters to a call; 0 on success, -1 for a call that has ended. */
    public int updateCall(LinphoneCall call, LinphoneCallParams params) {
        if (call == null || !calls.contains(call)) {
            return -1;
        }
        call.setParams(params);
        if (call.getState() == LinphoneCall.State.StreamsRunning) {
            changeState(call, LinphoneCall.State.StreamsRunning, "Call updated");
        }
        return 0;
    }

    /** Sends a DTMF digit to the remote party of the current call. */
    public void sendDtmf(char digit) {
        LinphoneCall call = getCurrentCall();
        if (call != null) {
            call.addDtmf(digit);
        }
    }

    public void muteMic(boolean muted) {
        micMuted = muted;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public PayloadType[] getAudioCodecs() {
        return audioCodecs.clone();
    }

    public PayloadType[] getVideoCodecs() {
        return videoCodecs.clone();
    }

    public void enablePayloadType(PayloadType pt, boolean enable) throws LinphoneCoreException {
        if (!Arrays.asList(audioCodecs).contains(pt) && !Arrays.asList(videoCodecs).contains(pt)) {
            throw new LinphoneCoreException("unknown payload type " + pt);
        }
        pt.setEnabled(enable);
    }

    public void setVideoWindow(Object window) {
        videoWindow = window;
    }

    public Object getVideoWindow() {
        return videoWindow;
    }

    public void setPreviewWindow(Object window) {
        previewWindow = window;
    }

    public Object getPreviewWindow() {
        return previewWindow;
    }

    private void changeState(LinphoneCall call, LinphoneCall.State state, String message) {
        call.setState(state);
        for (LinphoneCoreListenerBase listener : listeners) {
            listener.callState(this, call, state, message);
        }
    }
}
