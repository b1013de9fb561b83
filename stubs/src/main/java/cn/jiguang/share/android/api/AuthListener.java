// Stand-in for JShare's cn.jiguang.share.android.api.AuthListener (JShare is served by no
// registry): the result of an authorize/remove-authorize call, delivered on the main thread.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {
    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
