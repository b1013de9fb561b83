// Stand-in for JShare's cn.jiguang.share.android.api.Platform (JShare is served by no registry):
// a share/sign-in platform known by its name, and the action codes its listeners receive.
package cn.jiguang.share.android.api;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_REMOVE_AUTHORIZING = 7;
    public static final int ACTION_USER_INFO = 8;
    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    @Override
    public String toString() {
        return getName();
    }
}
