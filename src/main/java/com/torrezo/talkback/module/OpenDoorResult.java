/*
 * Mutable holder read through its getters; success starts false and errorCode 0, so a result
 * nobody filled in reads as a failure with code 0 and no message.
 */
package com.torrezo.talkback.module;

/**
 * Outcome of TorrezoTalkbackApi.openDoor: success, or an error code and message.
 */
public class OpenDoorResult {

    private boolean success;
    private int errorCode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
