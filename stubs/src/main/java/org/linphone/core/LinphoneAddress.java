package org.linphone.core;

/**
 * Stand-in for a linphone SIP address ("sip:user@domain"). Part of the plain linphone stand-in
 * (see LinphoneCore).
 */
public class LinphoneAddress {

    public enum TransportType {
        LinphoneTransportUdp,
        LinphoneTransportTcp
    }

    private final String userName;
    private final String domain;

    public LinphoneAddress(String userName, String domain) {
        this.userName = userName;
        this.domain = domain;
    }

    /** Parses "sip:user@domain", "user@domain" or a bare user name. */
    public static LinphoneAddress parse(String address) {
        String text = address.startsWith("sip:") ? address.substring(4) : address;
        int at = text.indexOf('@');
        return at < 0 ? new LinphoneAddress(text, null) : new LinphoneAddress(text.substring(0, at), text.substring(at + 1));
    }

    public String getUserName() {
        return userName;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "sip:" + userName + (domain == null ? "" : "@" + domain);
    }
}
