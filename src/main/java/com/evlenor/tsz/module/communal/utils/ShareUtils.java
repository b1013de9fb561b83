/*
 * Wraps the JShare SDK for third-party authorization and content sharing, with the mini-program
 * shares sent to WeChat. One lazily created instance keeps the Context from its first creation and
 * uses it for resources, toasts and Glide. Authorization runs through a single SDK listener that
 * branches on the action code and forwards results to the caller's OnAuthorizeInterface. Each
 * share method fills a ShareParams with a type code and payload and passes it to
 * JShareInterface.share. The mini-program variants fetch their thumbnail with a blocking Glide
 * call, so they belong on a background thread such as the one getSubHandler provides.
 */
package com.evlenor.tsz.module.communal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;

import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.communal.api.NativeApi;
import com.evlenor.tsz.module.communal.bean.ShareWXBean;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ShareUtils {
    public static final String SHARE_MINIPROGRAM_ID="YOUR_MINIPROGRAM_ID";//小程序ID
    public static final String TAG=ShareUtils.class.getSimpleName();
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ShareUtils INSTANCE = null;
    private Context context;

    /**
     * Background looper thread and its handler, created together on the first getSubHandler call.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;

    /**
     * Returns a handler whose messages run on a dedicated background thread; a null in either
     * field causes a fresh thread and handler to be built.
     */
    public Handler getSubHandler() {
        if (mHandler == null || mHandlerThread == null) {
            // The lock is NativeApi.class; the second check inside it stops two threads that both
            // saw null from starting two looper threads.
            synchronized (NativeApi.class) {
                if (mHandler == null || mHandlerThread == null) {
                    mHandlerThread = new HandlerThread(TAG);
                    mHandlerThread.start();
                    mHandler = new Handler(mHandlerThread.getLooper());
                }
            }
        }
        return mHandler;
    }

    /**
     * Only the Context of the first call is kept; later calls return the same instance and their
     * Context argument has no effect.
     */
    public static ShareUtils getInstance(Context context) {
        if (null == INSTANCE) {
            synchronized (ShareUtils.class) {
                if (null == INSTANCE) {
                    INSTANCE = new ShareUtils(context);
                }
            }
        }
        return INSTANCE;
    }

    private ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Receives the results of actionaAthorize, each method fed by the matching branch of the SDK's
     * AuthListener.
     */
    public interface OnAuthorizeInterface {
        void onGetUserInfoSuccess(String openid, String name, int gender, String imageUrl);

        void onAuthorizeSuccess(String openid, String accessToken, long expiratioTime, String refreshToken);

        void onError(String error);

        void onCancel(String cancel);

        void onRemoveAuthorize(String message);
    }

    /**
     * Set by actionaAthorize and removeAthorize; the anonymous callbacks use the captured method
     * parameter of the same name, which shadows this field.
     */
    private OnAuthorizeInterface onAuthorizeInterface;

    /**
     * @param name 平台名称，参考JShareInterface中的Name
     *             eg. Wechat.name,QQ.name.SinaWeibo.Name
     */
    public void actionaAthorize(String name, OnAuthorizeInterface onAuthorizeInterface) {
        this.onAuthorizeInterface = onAuthorizeInterface;
        // One listener gets the outcomes of authorize, get-user-info and remove-authorization,
        // told apart by action codes 1, 8 and 7.
        JShareInterface.authorize(name, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                Logger.dd(TAG, "onComplete:" + platform + ",action:" + i + ",data:" + baseResponseInfo);
                String message = null;
                switch (i) {
                    case 1: // authorize
                        // A response of any other type falls through to break, so the caller gets
                        // no callback for it.
                        if (baseResponseInfo instanceof AccessTokenInfo) {
                            AccessTokenInfo accessTokenInfo = (AccessTokenInfo) baseResponseInfo;
                            String acessToken = accessTokenInfo.getToken();
                            long expiration = accessTokenInfo.getExpiresIn();
                            String refresh_token = accessTokenInfo.getRefeshToken();
                            String openID = accessTokenInfo.getOpenid();
                            String originData = baseResponseInfo.getOriginData();
                            message = "授权成功:" + baseResponseInfo.toString();
                            Logger.dd(TAG, "openid:" + openID + ",expiration:" + expiration);
                            Logger.dd(TAG, "originData:" + originData);
                            onAuthorizeInterface.onAuthorizeSuccess(openID, acessToken, expiration, refresh_token);
                        }
                        break;
                    case 8: // get user info
                        // Only a UserInfo response is forwarded; openid, name, gender and image
                        // address come from the SDK's parsed user data.
                        if (baseResponseInfo instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) baseResponseInfo;
                            String openID = userInfo.getOpenid();
                            String name = userInfo.getName();
                            String imageUrl = userInfo.getImageUrl();
                            int gender = userInfo.getGender();
                            String originData = baseResponseInfo.getOriginData();
                            message = "获取个人信息成功:" + baseResponseInfo.toString();
                            Logger.dd("----", "openid:" + openID + ",name:" + name + ",gender:" + gender + ",imageUrl:" + imageUrl);
                            Logger.dd("----", "originData:" + originData);
                            onAuthorizeInterface.onGetUserInfoSuccess(openID, name, gender, imageUrl);
                        }
                        break;
                    case 7: // remove authorization
                        // The message is fixed text; nothing from the response is passed on.
                        message = "删除授权成功";
                        onAuthorizeInterface.onRemoveAuthorize(message);
                        break;
                    // Any other action code completes without notifying the caller.
                    default:
                        break;
                }

            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                // Maps the action to a failure text; errorCode and the Throwable are not
                // forwarded, and an unknown action passes null to onError.
                String message = null;
                switch (action) {
                    case 1: // authorize
                        message = "授权失败";
                        break;
                    case 8: // get user info
                        message = "获取个人信息失败";
                        break;
                    case 7: // remove authorization
                        message = "删除授权失败";
                        break;
                    default:
                        break;
                }
                onAuthorizeInterface.onError(message);

            }

            @Override
            public void onCancel(Platform platform, int action) {
                String message = null;
                Logger.dd(TAG, "onCancel:" + platform + ",action:" + action);
                // Cancelling remove-authorization, or any unknown action, delivers onCancel(null).
                switch (action) {
                    case 1: // authorize
                        message = "取消授权";
                        break;
                    case 8: // get user info
                        message = "取消获取个人信息";
                        break;
                    case 7: // remove authorization
                        break;
                    default:
                        break;
                }
                onAuthorizeInterface.onCancel(message);
            }
        });
    }

    public void removeAthorize(String name, OnAuthorizeInterface onAuthorizeInterface) {
        this.onAuthorizeInterface = onAuthorizeInterface;
        // All three callbacks here are empty, so this call reports no outcome to the given
        // listener; it is only stored in the field.
        JShareInterface.removeAuthorize(name, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
    }


    public boolean isAuthorize(String name) {
        return JShareInterface.isAuthorize(name);
    }

    /**
     * The platform argument is a JShare platform name such as Wechat.Name, and the SDK reports the
     * result to the given listener.
     */
    public void shareText(String plateform, String text, PlatActionListener listener) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1); // text
        shareParams.setText(text);
        JShareInterface.share(plateform, shareParams, listener);
    }

    public void shareBitmapImage(String flateForm, Bitmap bitmap, PlatActionListener listener) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2); // image
        // The bitmap goes to the SDK as in-memory image data, whereas shareUrlImage below passes
        // an address.
        shareParams.setImageData(bitmap);
        JShareInterface.share(flateForm, shareParams, listener);
    }

    public void shareUrlImage(String flateForm, String imgUrl, PlatActionListener listener) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2); // image
        shareParams.setImageUrl(imgUrl);
        JShareInterface.share(flateForm, shareParams, listener);
    }

    public void shareH5(String flateForm, String title, String text, String link, String thumbImageUrl, PlatActionListener listener) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setShareType(3); // webpage
        shareParams.setUrl(link);

        Bitmap loacalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
        // With a null or empty thumbnail address the app logo is sent as image data; otherwise
        // only the address is set.
        if (TextUtils.isEmpty(thumbImageUrl)) {
            shareParams.setImageData(loacalBitmap);
        } else {
            shareParams.setImageUrl(thumbImageUrl);
        }
        JShareInterface.share(flateForm, shareParams, listener);
    }

    public void shareMiniProgram(String title, String webpageUrl, String path, String thumbImage, PlatActionListener listener) {
        // An empty or null path stops here with a toast, and the listener is never called.
        if(TextUtils.isEmpty(path)){
            ToastUtils.showShort(context,"小程序页面路径不能为空");
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10); // mini program
        shareParams.setTitle(title);
        // webpageUrl fills both the text and the url fields of the card.
        shareParams.setText(webpageUrl);
        shareParams.setUrl(webpageUrl);
        shareParams.setMiniProgramPath(path);
        // The target mini program is the fixed SHARE_MINIPROGRAM_ID, not the AppConfig id used by
        // the other overload.
        shareParams.setMiniProgramUserName(SHARE_MINIPROGRAM_ID);
        shareParams.setMiniProgramType(0);//0:正式版 1：开发版 2：体验版
        shareParams.setMiniProgramWithShareTicket(false);
        Bitmap loacalBitmap = null;
        if (TextUtils.isEmpty(thumbImage)) {
            loacalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
        } else {
            // submit(200, 200).get() blocks until a 200x200 center-cropped bitmap is ready; Glide
            // throws if this blocking get runs on the main thread, so callers must be on a
            // background thread.
            try {
                loacalBitmap = Glide.with(context)
                        .asBitmap()
                        .load(thumbImage)
                        .centerCrop()
                        .submit(200, 200)
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that the InterruptedException cleared, so code
                // further up can still see the interruption.
                Thread.currentThread().interrupt();
            }
            // A failed or interrupted load leaves the bitmap null, so the app logo is used and the
            // share still goes out.
            if (loacalBitmap == null) {
                loacalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
            }
        }
        shareParams.setMiniProgramImageData(loacalBitmap);
        // The platform is fixed to WeChat whatever the caller wants; the result goes to the
        // caller's listener.
        JShareInterface.share(Wechat.Name, shareParams, listener);
    }

    /**
     * Same flow as the overload above, driven by a ShareWXBean: null input returns quietly, there
     * is no empty-path check, the url is the app host, the mini-program id comes from AppConfig,
     * and outcomes are shown as toasts instead of reaching a caller.
     */
    public void shareMiniProgram(ShareWXBean shareWXBean) {
        if (shareWXBean == null) return;
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10); // mini program
        shareParams.setTitle(shareWXBean.getTitle());
        shareParams.setText(shareWXBean.getDesc());
        shareParams.setUrl(AppConfig.getUrlHost());
        shareParams.setMiniProgramPath(shareWXBean.getPath());
        shareParams.setMiniProgramUserName(AppConfig.getWechatMiniProgramAppId());
        shareParams.setMiniProgramType(0);//0:正式版 1：开发版 2：体验版
        shareParams.setMiniProgramWithShareTicket(false);
        Bitmap loacalBitmap = null;
        if (TextUtils.isEmpty(shareWXBean.getImageUrl())) {
            loacalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
        } else {
            // Same blocking Glide load as above, with the same background-thread requirement.
            try {
                loacalBitmap = Glide.with(context)
                        .asBitmap()
                        .load(shareWXBean.getImageUrl())
                        .centerCrop()
                        .submit(200, 200)
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            // Falls back to the app logo when the download failed or was interrupted.
            if (loacalBitmap == null) {
                loacalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
            }
        }
        shareParams.setMiniProgramImageData(loacalBitmap);
        // Each outcome only shows a toast; the platform, codes and error details are dropped.
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, int errorCode, Throwable error) {
                ToastUtils.showShort(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(context, "取消分享");
            }
        });
    }
}
