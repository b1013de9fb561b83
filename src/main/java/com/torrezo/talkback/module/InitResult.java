package com.torrezo.talkback.module;

/**
 * Outcome of TorrezoTalkbackApi.init: whether it succeeded, why not, and the user it found.
 */
public class InitResult {

    private boolean success;
    private String errorMsg;
    private UserInfo userInfo;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
