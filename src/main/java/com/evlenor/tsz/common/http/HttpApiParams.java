/*
 * Sets the base URL for API requests once, when the class loads. A switch on the build's HTTP_ENV
 * picks an address per environment, and AppConfig.getUrlHost() then replaces it, so HttpRetrofit
 * reads the AppConfig value.
 */
package com.evlenor.tsz.common.http;

import com.evlenor.business.base.AppConfig;
import com.evlenor.tsz.BuildConfig;

public class HttpApiParams {


    public static String SERVER_ADDRESS;

    static {
        switch (BuildConfig.HTTP_ENV) {
            // Any unlisted HTTP_ENV value, including 2, falls through to case 0.
            default:
            case 0:
                SERVER_ADDRESS = "https://test-api.example/rop/";
                break;
            case 1:
                SERVER_ADDRESS = "https://test-api.example/rop/";
                break;
            case 3:
                SERVER_ADDRESS = "https://prod-api.example/rop/";
                break;
        }
        // The configured host overrides the environment default
        SERVER_ADDRESS = AppConfig.getUrlHost();
    }
}
