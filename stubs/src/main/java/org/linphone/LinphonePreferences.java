package org.linphone;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for linphone's preferences (part of the plain linphone stand-in, see
 * org.linphone.core.LinphoneCore): the SIP accounts (proxy configs) and the media settings, kept
 * in memory for the process. The account builder's setters are linphone's setUsername,
 * setDomain, setPassword, setContactParameters and setExpires.
 */
public class LinphonePreferences {

    /** One SIP account. */
    public static class Account {
        String userName;
        String domain;
        String password;
        String contactParams;
        String expires;
        String displayName;
        LinphoneAddress.TransportType transport = LinphoneAddress.TransportType.LinphoneTransportUdp;

        public String getContactParams() {
            return contactParams;
        }

        public String getExpires() {
            return expires;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPassword() {
            return password;
        }
    }

    public static class AccountBuilder {
        private final Account account = new Account();

        /**
         * The core passed in is ignored in this stub; linphone's builder keeps it and uses it to
         * create and register the account's proxy configuration.
         */
        public AccountBuilder(LinphoneCore lc) {
        }

        public AccountBuilder setUsername(String userName) {
            account.userName = userName;
            return this;
        }

        public AccountBuilder setDomain(String domain) {
            account.domain = domain;
            return this;
        }

        public AccountBuilder setPassword(String password) {
            account.password = password;
            return this;
        }

        public AccountBuilder setContactParameters(String contactParams) {
            account.contactParams = contactParams;
            return this;
        }

        public AccountBuilder setExpires(String expires) {
            account.expires = expires;
            return this;
        }

        public AccountBuilder setTransport(LinphoneAddress.TransportType transport) {
            account.transport = transport;
            return this;
        }

        /** Adds the account; the first one becomes the default. */
        public void saveNewAccount() throws LinphoneCoreException {
            if (account.userName == null || account.userName.isEmpty() || account.domain == null || account.domain.isEmpty()) {
                throw new LinphoneCoreException("Invalid account: user name and domain are required");
            }
            LinphonePreferences prefs = instance();
            synchronized (prefs) {
                prefs.accounts.add(account);
                if (prefs.defaultAccount < 0) {
                    prefs.defaultAccount = 0;
                }
            }
        }
    }

    private static LinphonePreferences instance;

    private final List<Account> accounts = new ArrayList<>();
    private int defaultAccount = -1;
    private String pushNotificationRegistrationID;
    private boolean pushNotificationEnabled;
    private boolean initiateVideoCall;
    private boolean automaticallyAcceptVideoRequests;
    private String preferredVideoSize = "vga";
    private boolean echoCancellation;

    public static synchronized LinphonePreferences instance() {
        if (instance == null) {
            instance = new LinphonePreferences();
        }
        return instance;
    }

    public synchronized int getAccountCount() {
        return accounts.size();
    }

    public synchronized void deleteAccount(int n) {
        accounts.remove(n);
        if (defaultAccount >= accounts.size()) {
            defaultAccount = accounts.size() - 1;
        }
    }

    public synchronized Account getAccount(int n) {
        return accounts.get(n);
    }

    public synchronized String getAccountUsername(int n) {
        return accounts.get(n).userName;
    }

    public synchronized String getAccountDomain(int n) {
        return accounts.get(n).domain;
    }

    public synchronized LinphoneAddress.TransportType getAccountTransport(int n) {
        return accounts.get(n).transport;
    }

    public synchronized void setAccountDisplayName(int n, String displayName) {
        accounts.get(n).displayName = displayName;
    }

    public synchronized void setDefaultAccount(int n) {
        if (n < 0 || n >= accounts.size()) {
            throw new IndexOutOfBoundsException("no account " + n);
        }
        defaultAccount = n;
    }

    public synchronized int getDefaultAccountIndex() {
        return defaultAccount;
    }

    public String getPushNotificationRegistrationID() {
        return pushNotificationRegistrationID;
    }

    public void setPushNotificationRegistrationID(String id) {
        pushNotificationRegistrationID = id;
    }

    public boolean isPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    public void setPushNotificationEnabled(boolean enable) {
        pushNotificationEnabled = enable;
    }

    public void setInitiateVideoCall(boolean initiate) {
        initiateVideoCall = initiate;
    }

    public boolean shouldInitiateVideoCall() {
        return initiateVideoCall;
    }

    public void setAutomaticallyAcceptVideoRequests(boolean accept) {
        automaticallyAcceptVideoRequests = accept;
    }

    public boolean shouldAutomaticallyAcceptVideoRequests() {
        return automaticallyAcceptVideoRequests;
    }

    public void setPreferredVideoSize(String size) {
        preferredVideoSize = size;
    }

    public String getPreferredVideoSize() {
        return preferredVideoSize;
    }

    public void setEchoCancellation(boolean enable) {
        echoCancellation = enable;
    }

    public boolean isEchoCancellationEnabled() {
        return echoCancellation;
    }
}
