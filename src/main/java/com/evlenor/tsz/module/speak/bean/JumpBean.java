/*
 * Serializable holder for the jump target returned by the app/jump endpoint: a navigation title, a
 * client type, a target for each platform, a web URL, an extra parameter and an authority type.
 * The class carries Lombok @Data and also hand-written accessors. Lombok skips any getter or
 * setter that already exists, so the explicit ones are what callers get.
 */
package com.evlenor.tsz.module.speak.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class JumpBean implements Serializable {

    String navTitle;
    String clientType;
    String iosController;
    String androidActivity;
    String h5Url;
    String extraParameter;
    /**
     * A primitive, so it reads 0 rather than null until it is set; the String fields start as
     * null.
     */
    int authorityType;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIosController() {
        return iosController;
    }

    public void setIosController(String iosController) {
        this.iosController = iosController;
    }

    public String getAndroidActivity() {
        return androidActivity;
    }

    public void setAndroidActivity(String androidActivity) {
        this.androidActivity = androidActivity;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }
}
