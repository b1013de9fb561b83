package org.linphone.mediastream;

import android.os.Build;

/**
 * Stand-in for linphone's mediastreamer version helper (part of the plain linphone stand-in, see
 * org.linphone.core.LinphoneCore): only the CPU check the intercom code asks for.
 */
public class Version {

    public static boolean isArmv8() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("arm64-v8a".equals(abi)) {
                return true;
            }
        }
        return false;
    }
}
