/*
 * Plain event that names a refresh by tag. The two-argument constructor also says whether a bind
 * dialog should show; with the one-argument constructor that flag stays false.
 */
package com.evlenor.tsz.module.category.main.event;

public class ActionRefreshEvent {

    String tag;
    boolean isShowBindDialog;

    public ActionRefreshEvent(String tag) {
        this.tag = tag;
    }

    public ActionRefreshEvent(String tag, boolean isShowBindDialog) {
        this.tag = tag;
        this.isShowBindDialog = isShowBindDialog;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowBindDialog() {
        return isShowBindDialog;
    }

    public void setShowBindDialog(boolean showBindDialog) {
        isShowBindDialog = showBindDialog;
    }
}
