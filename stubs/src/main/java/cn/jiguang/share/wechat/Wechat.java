// Stand-in for JShare's WeChat platform cn.jiguang.share.wechat.Wechat (JShare is served by no
// registry): a chat/friend target, known by its name.
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class Wechat extends Platform {
    public static final String Name = "Wechat";

    @Override
    public String getName() {
        return Name;
    }
}
