// Stand-in for JShare's WeChat Moments platform cn.jiguang.share.wechat.WechatMoments (JShare is
// served by no registry): the timeline target, known by its name.
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class WechatMoments extends Platform {
    public static final String Name = "WechatMoments";

    @Override
    public String getName() {
        return Name;
    }
}
