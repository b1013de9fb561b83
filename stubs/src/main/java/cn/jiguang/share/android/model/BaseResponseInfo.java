// Stand-in for JShare's cn.jiguang.share.android.model.BaseResponseInfo (JShare is served by no
// registry): the platform's raw answer behind a sign-in result.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    private final String originData;

    public BaseResponseInfo(String originData) {
        this.originData = originData;
    }

    public String getOriginData() {
        return originData;
    }

    @Override
    public String toString() {
        return String.valueOf(originData);
    }
}
