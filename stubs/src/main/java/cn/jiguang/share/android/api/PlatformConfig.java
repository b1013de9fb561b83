// Stand-in for JShare's cn.jiguang.share.android.api.PlatformConfig (JShare is served by no
// registry): the app keys of the platforms handed to JShareInterface.init.
package cn.jiguang.share.android.api;

import android.text.TextUtils;

public class PlatformConfig {
    private String wechatAppId;
    private String wechatAppSecret;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }

    /** Whether the keys of the named platform were given (both WeChat platforms share one key). */
    boolean isConfigured(String platformName) {
        return (cn.jiguang.share.wechat.Wechat.Name.equals(platformName)
                || cn.jiguang.share.wechat.WechatMoments.Name.equals(platformName))
                && !TextUtils.isEmpty(wechatAppId) && !TextUtils.isEmpty(wechatAppSecret);
    }
}
