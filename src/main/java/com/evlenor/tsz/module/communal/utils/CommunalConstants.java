/*
 * Holds app-wide shared values: fixed keys and client-type tags, page addresses built from the H5
 * host once when the class is first initialized, and mutable static fields that other code assigns
 * and reads as global state.
 */
package com.evlenor.tsz.module.communal.utils;

import com.evlenor.business.base.AppConfig;

public class CommunalConstants {
    public static final String IS_AGREE_PRIVACY = "IS_AGREE_PRIVACY";
    public static String mAppKey;
    public static String mAppSecret;
    public static String mToken;
    public static String phone;


    /**
     * The debug and release agreement and privacy addresses all resolve to the same agreement.html
     * page under the H5 host.
     */
    public static final String AGREEMENT_DEBUG_URL = AppConfig.getUrlH5Host()+"agreement.html";
    public static final String PRIVACY_DEBUG_URL = AppConfig.getUrlH5Host()+"agreement.html";

    public static final String AGREEMENT_RELEASE_URL =  AppConfig.getUrlH5Host()+"agreement.html";
    public static final String PRIVACY_RELEASE_URL = AppConfig.getUrlH5Host()+"agreement.html";

    public static final String INTERESTS_URL = AppConfig.getUrlH5Host()+"app.html#/fhhEquity";


    public static final String CLIENT_TYPE_H5= "h5";
    public static final String CLIENT_TYPE_NATIVE= "native";





    public static String duration_key = "";


    public static boolean isShowShopUrl = false;
    public static String shopAddressUrl = "";

    /**
     * Both start at -1 and keep it until other code assigns them.
     */
    public static int communityId = -1;
    public static int authStatus = -1;


}
