// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError (MSC is served by no registry and needs
// its native library): a failed dictation session, with its code and a readable description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean includeCode) {
        return includeCode ? description + "（错误码:" + errorCode + "）" : description;
    }
}
