package com.torrezo.talkback.module;

/**
 * The user that checkAuthByPhone finds: ids, intercom account, unit and the permission
 * (1 door only, 2 intercom only, 3 both, 4 none).
 */
public class UserInfo {

    private String userId;
    private String cloudTalkAccount;
    private int permission;
    private String unitCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCloudTalkAccount() {
        return cloudTalkAccount;
    }

    public void setCloudTalkAccount(String cloudTalkAccount) {
        this.cloudTalkAccount = cloudTalkAccount;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
