/*
 * Exposes native features to JavaScript in a DSBridge web page: account and house data, back and
 * home navigation, routing to native screens, image picking, sharing, payments, voice input, QR
 * scanning, phone calls and saving images. Calls that finish later keep the page's
 * CompletionHandler in one shared field, and only the handler stored most recently receives a
 * result. The constructor registers the object with EventBus, so image, payment and scan results
 * arrive through the subscriber methods, while speech text arrives through the recognizer
 * listener. The host Activity does all UI work, and some calls cast it to BaseActivity or
 * AppCompatActivity.
 */
package com.evlenor.tsz.module.communal.api;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.evlenor.business.base.AppConfig;
import com.evlenor.business.base.AppManager;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.framework.commonutils.FileUtils;
import com.evlenor.framework.commonutils.GsonUtils;
import com.evlenor.framework.commonutils.PermissionUtils;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.module.communal.bean.ActionPayResultEvent;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;
import com.evlenor.tsz.module.communal.bean.ShareWXBean;
import com.evlenor.tsz.module.communal.event.AppShareEvent;
import com.evlenor.tsz.module.communal.event.JsGetImageListEvent;
import com.evlenor.tsz.module.communal.event.JsGetQrScanEvent;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.evlenor.tsz.module.communal.view.activity.WebViewFileActivity;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.news.event.ActionRefreshCommunityEvent;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.record.event.ActionGoBackRefreshEvent;
import com.evlenor.tsz.module.speak.bean.JumpBean;
import com.evlenor.tsz.module.speak.utils.JsonParser;
import com.evlenor.tsz.module.speak.utils.SpeakUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class NativeApi {

    public static final String TAG = "NativeApi";
    /**
     * Host screen: every dialog, permission request, intent and cast in this class goes through
     * this Activity.
     */
    private Activity mActivity;
    /**
     * Created once in the constructor and used only by shareToWeChat to check that the client is
     * installed; the payment methods create their own API objects.
     */
    private IWXAPI wxapi;

    /**
     * Registers this object with EventBus before anything else, because the payment, scan and
     * image results are delivered only to registered subscribers.
     */
    public NativeApi(Activity activity) {
        this.mActivity = activity;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wxapi = WXAPIFactory.createWXAPI(mActivity, AppConfig.getWechatAppId());
    }

    /**
     * Holds the speech text collected during one recognition session. onBeginOfSpeech clears it,
     * and onResult adds to it and reads it.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<String> handler) {
        String content = null;
        // Gson serializes a null account as the string "null", so the page receives that text when
        // no account is stored.
        AccountBean accountBean = AccountMMKV.getAccount();
        content = new Gson().toJson(accountBean);
        Log.i(TAG, "getUserInfo: " + content);
        handler.complete(content);

    }

    @JavascriptInterface
    public void getUid(Object msg, CompletionHandler<String> handler) {
        // Returns the stored uid unchanged. It is read twice, once for the log line and once for
        // the reply.
        Log.i(TAG, "getUid: " + AppConfig.getAppBgyUid());
        handler.complete(AppConfig.getAppBgyUid());
    }

    @JavascriptInterface
    public void getCustRoom(Object msg, CompletionHandler<String> handler) {
        String content = null;
        HouseBean houseBean = HouseUsingMMKV.getHouse();
        content = new Gson().toJson(houseBean);
        Log.i(TAG, "getCustRoom: " + content);
        handler.complete(content);
    }


    @JavascriptInterface
    public void goToBack(Object msg, CompletionHandler<String> callback) throws JSONException {
        Log.i(TAG, "goToBack: " + msg.toString());

        // msg must be a JSON object string, or JSONException is thrown out of the bridge call;
        // optString gives "" for a missing key, so the equals check below cannot hit null.
        JSONObject jsonObject = new JSONObject(msg.toString());
        String backPage = jsonObject.optString("backPage");
        // The refresh event is posted before going back, so the previous screen is told to reload
        // before it is shown again.
        if (backPage.equals("ServiceRecord")) {
            EventBus.getDefault().post(new ActionGoBackRefreshEvent());
        }
        // Going back has to run on the UI thread. It is queued here, so the "success" reply below
        // is sent before the back press actually happens.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.onBackPressed();
            }
        });
        callback.complete("success");
    }

    @JavascriptInterface
    public void refreshData(Object msg, CompletionHandler<String> callback) throws JSONException {
        Log.i(TAG, "refreshData: " + msg.toString());

        JSONObject jsonObject = new JSONObject(msg.toString());
        // Works like goToBack with the same payload rule, but stays on the current page.
        String backPage = jsonObject.optString("backPage");
        if (backPage.equals("ServiceRecord")) {
            EventBus.getDefault().post(new ActionGoBackRefreshEvent());
        }
        callback.complete("success");
    }

    @JavascriptInterface
    public void refreshCommunityActivities(Object msg, CompletionHandler<String> callback) throws JSONException {
        Log.i(TAG, "refreshCommunityActivities: " + msg.toString());

        // Closing the page is queued on the UI thread, while the community refresh event and the
        // reply go out straight away from the calling thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
        EventBus.getDefault().post(new ActionRefreshCommunityEvent());

        callback.complete("success");
    }



    @JavascriptInterface
    public void backToHomePage(Object msg) {
        // Finishes every tracked activity whose simple class name differs from MainActivity.TAG,
        // so only activities that match that name stay open.
        List<Activity> listMainActivity = AppManager.getAppManager().getAllActivity();

        if (listMainActivity.size() != 0) {
            for (Activity activity : listMainActivity) {
                if (!activity.getClass().getSimpleName().equals(MainActivity.TAG)) {
                    activity.finish();
                }
            }

        }

    }

    @JavascriptInterface
    public void pushToNative(Object msg) {
        new TypeToken<JumpBean>() {
        }.getType();
        // msg must be JumpBean JSON. The client type is always forced to "native" before routing,
        // and the cast needs the host to be a BaseActivity.
        JumpBean bean = new Gson().fromJson(msg.toString(), JumpBean.class);
        bean.setClientType("native");
        ((BaseActivity) mActivity).jumpActivity(RouterActionJump.getArouter(bean.getAndroidActivity(), bean.getClientType(), bean.getNavTitle(), bean.getH5Url(), false, bean.getExtraParameter()));
    }


    @JavascriptInterface
    public void popupImagePicker(Object msg, CompletionHandler completionHandler) {
        // Shares the completionHandler slot with the payment, voice, scan and call methods. The
        // chosen images are returned later by onJsGetImageListEvent.
        this.completionHandler = completionHandler;
        // msg must be a decimal integer string such as "3"; any other text throws
        // NumberFormatException before the dialog opens.
        maxSelectCount = Integer.valueOf(msg.toString());
        // DSBridge calls this on its JavaBridge thread; dialogs are built and shown on the UI thread.
        mActivity.runOnUiThread(() -> {
        // The sheet is built only once. Its click listeners read maxSelectCount when tapped, so
        // the count from the latest call is the one that applies.
        if (headerBottomSheetDialog == null) {
            headerBottomSheetDialog = new BottomSheetDialog(mActivity);
            View contentView = View.inflate(mActivity, R.layout.common_image_select_bottom_sheet_dialog, null);
            headerBottomSheetDialog.setContentView(contentView);
            TextView tvShot = contentView.findViewById(R.id.tvShot);
            TextView tvSelect = contentView.findViewById(R.id.tvSelect);
            TextView tvCancel = contentView.findViewById(R.id.tvCancel);
            tvShot.setOnClickListener(v -> {
                // Taking a photo uses a square crop (ratio 1.0) and ignores maxSelectCount. Both
                // paths use REQUEST_CODE_IMAGE so the host can recognise the result.
                ImageSelector.builder().setCrop(true).setCropRatio(1.0f).onlyTakePhoto(true).start(mActivity, REQUEST_CODE_IMAGE);
                headerBottomSheetDialog.hide();
            });
            tvSelect.setOnClickListener(v -> {
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(maxSelectCount)
                        .canPreview(true)
                        .start(mActivity, REQUEST_CODE_IMAGE);
                headerBottomSheetDialog.cancel();
            });
            tvCancel.setOnClickListener(v -> headerBottomSheetDialog.cancel());
        }
        headerBottomSheetDialog.show();
        });
    }

    /**
     * Limit for the gallery picker, copied from the latest popupImagePicker call.
     */
    int maxSelectCount;
    /**
     * The single pending bridge callback, overwritten by every call that replies later; the
     * subscribers and the recognizer listener complete whichever one is stored.
     */
    CompletionHandler completionHandler;
    BottomSheetDialog headerBottomSheetDialog;
    /**
     * Request code given to ImageSelector for both the camera and the gallery paths.
     */
    public static final int REQUEST_CODE_IMAGE = 17;

    /**
     * Replies with {"urls":[{"extendName":..,"fileUrl":..}]}. If no files were picked, the reply
     * is {"urls":[]}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsGetImageListEvent(JsGetImageListEvent event) throws JSONException {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (event.getFiles().size() > 0) {
                for (ImageFileBean imageFileBean : event.getFiles()) {
                    JSONObject itemJsonObject = new JSONObject();
                    // The extension is the text after the last dot: "a.b.png" gives "png". A name
                    // with no dot gives lastIndexOf -1, so substring(0) returns the whole name.
                    itemJsonObject.put("extendName", imageFileBean.getFileName().substring(imageFileBean.getFileName().lastIndexOf(".") + 1));
                    itemJsonObject.put("fileUrl", imageFileBean.getFileUrl());
                    jsonArray.put(itemJsonObject);
                }
            }
            jsonObject.put("urls", jsonArray);
            completionHandler.complete(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            if (completionHandler != null) {
                completionHandler.complete("{\"urls\":[]}");
            }
        }
    }


    BottomSheetDialog shareBottomSheetDialog;
    private Object shareMsg;

    @JavascriptInterface
    public void shareNotice(Object msg) {
        mActivity.runOnUiThread(() -> {
        // The message is saved in a field because the sheet's listeners are created only once and
        // must see the text from the latest call.
        shareMsg = msg;
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mActivity);
            View contentView = View.inflate(mActivity, R.layout.mine_share_bottom_sheet_dialog, null);
            shareBottomSheetDialog.setContentView(contentView);
            ImageView ivWechat = contentView.findViewById(R.id.ivWechat);
            ImageView ivMoment = contentView.findViewById(R.id.ivMoment);
            TextView tvCancel = contentView.findViewById(R.id.tvShareCancel);
            ivWechat.setOnClickListener(v -> {
                //分享到微信
                String content = (String) shareMsg;
                ShareUtils.getInstance(mActivity).shareH5(Wechat.Name, "AFAFAFA", content, "http://www.baidu.com","",null);
                shareBottomSheetDialog.cancel();
            });
            ivMoment.setOnClickListener(v -> {
                //分享到朋友圈
                ShareUtils.getInstance(mActivity).shareH5(WechatMoments.Name, "AFAFAFA", "ASDFASFSAFSFA", "http://www.baidu.com", "",null);
                shareBottomSheetDialog.cancel();
            });
            tvCancel.setOnClickListener(v -> shareBottomSheetDialog.cancel());
        }
        shareBottomSheetDialog.show();
        });
    }

    @JavascriptInterface
    public void shareToWeChat(Object msg) {

        // Stops with a toast when WeChat is missing, so no share request is built.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShort(mActivity, "抱歉，您没有安装微信客户端");
            return;
        }
        String content = (String) msg;
        ShareWXBean shareWXBean = null;
        try {
            shareWXBean = GsonUtils.fromJson(content, ShareWXBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ShareUtils.getInstance(mActivity).shareMiniProgram(shareWXBean);
        }
    }

    @JavascriptInterface
    public void shareInvoice(Object msg) {
        ((BaseActivity) mActivity).jumpActivity(WebViewFileActivity.makeRouterBuilder("title", "http://www.baidu.com"));
    }


    @JavascriptInterface
    public void payBill(Object msg, CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
        // msg is sent unchanged as the mini program path. The page's reply comes later through
        // onActionPayResultEvent.
        String path = msg.toString();
        String appId = AppConfig.getWechatAppId();//这里填"你的微信开放平台appId";
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName =AppConfig.getWechatMiniProgramAppId(); //这里是正式的微信官方原始id（gh_xxxx）;
        req.path = path;
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void umsWeChatPay(Object msg, CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;

        // Does the same as payBill: the path comes from msg and the release build is opened.
        String path = msg.toString();
        String appId =AppConfig.getWechatAppId();//这里填你的微信开放平台appId;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName =  AppConfig.getWechatMiniProgramAppId(); //这里是正式的微信官方原始id（gh_xxxx）;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 阿里支付宝
     */
    @JavascriptInterface
    public void alipaysBill(Object msg, CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;

        // payData is passed to the unified pay plugin as it is, with no parsing. The outcome is
        // expected through the completionHandler that onActionPayResultEvent completes.
        String payData = msg.toString();

        Log.i(TAG, "alipaysBill: " + payData);
        //1. 调用组件 sendPayRequest方法发起支付
        UnifyPayRequest msg1 = new UnifyPayRequest();
        msg1.payChannel = "02";
        msg1.payData = payData;
        UnifyPayPlugin.getInstance(mActivity).sendPayRequest(msg1);
    }

    /**
     * 阿里支付宝
     */
    @JavascriptInterface
    public void umsAliPayPay(Object msg, CompletionHandler completionHandler) {
        // Does the same as alipaysBill, with the same channel value and the same log tag text.
        this.completionHandler = completionHandler;

        String payData = msg.toString();

        Log.i(TAG, "alipaysBill: " + payData);
        //1. 调用组件 sendPayRequest方法发起支付
        UnifyPayRequest msg1 = new UnifyPayRequest();
        msg1.payChannel = "02";
        msg1.payData = payData;
        UnifyPayPlugin.getInstance(mActivity).sendPayRequest(msg1);
    }

    /**
     * 微信
     */
    @JavascriptInterface
    public void wechatPay(Object msg, CompletionHandler completionHandler) {
        // Only stores the handler; a later event that completes completionHandler is what answers
        // this call.
        this.completionHandler = completionHandler;
    }

    /**
     * 阿里支付宝
     */
    @JavascriptInterface
    public void aliPayPay(Object msg, CompletionHandler completionHandler) {
        // Only stores the handler, the same way wechatPay does.
        this.completionHandler = completionHandler;
    }


    @JavascriptInterface
    public void openVoiceKeyboard(Object msg, CompletionHandler completionHandler) {
        // The handler is stored before the permission check, so the recognized text can reach it
        // once recognition ends.
        this.completionHandler = completionHandler;
        checkVoicePermission();
    }

    @JavascriptInterface
    public void sacnQRCode(Object msg, CompletionHandler completionHandler) {
        // The decoded text is returned through onJsGetQrScanEvent after CaptureActivity starts.
        this.completionHandler = completionHandler;
        checkCameraPermission();
    }


    @JavascriptInterface
    public void phoneCall(Object msg, CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
        // msg is the number to dial. It is dialled only after CALL_PHONE is granted, and an empty
        // value is skipped in callMobile.
        checkPhonePermission(msg.toString());
    }

    @JavascriptInterface
    public void saveShareImage(Object msg, CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
        String imagePath = msg.toString();
        // The chain is built on the UI thread, where the lifecycle scope is bound. The download
        // itself runs on the io scheduler because of subscribeOn.
        mActivity.runOnUiThread(() -> {
            Observable.create((ObservableOnSubscribe<String>) emitter -> {

                // get() blocks until Glide has fetched the original-size file, which is why this
                // runs on a worker thread.
                File downImageFile = Glide.with(mActivity)
                        .load(imagePath)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                if (downImageFile != null) {
                    // hh is the 12-hour hour, so a save at 14:05:09 gives a name ending in
                    // _020509.jpg.
                    String timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.getDefault())).toString();
                    File file;
                    // Uses external cache storage when it is mounted or cannot be removed;
                    // otherwise, or when getExternalCacheDir returns null, the internal cache is
                    // used.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            || !Environment.isExternalStorageRemovable()) {
                        file = mActivity.getExternalCacheDir();
                    } else {
                        file = null;
                    }
                    File cacheDir = file != null ? file : mActivity.getCacheDir();
                    String dir = cacheDir.getPath() + File.separator + "share";
                    String url = dir + File.separator + timeStamp + ".jpg";

                    // An empty string tells the subscriber that copying failed, and
                    // onErrorReturnItem below also turns any thrown error into an empty string.
                    if (FileUtils.copyFile(downImageFile.getAbsolutePath(), url)) {
                        emitter.onNext(url);
                    } else {
                        emitter.onNext("");
                    }

                } else {
                    emitter.onNext("");
                }
            }).onErrorReturnItem("").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) mActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(filePath -> {
                        boolean isSave = saveImageToGallery(mActivity, filePath);
                        ToastUtils.showShort(mActivity, isSave ? "保存成功" : "保存失败");
                    }, throwable -> {
                        ToastUtils.showShort(mActivity, "应用保存图片失败");
                    });

        });


    }

    /**
     * Returns true as soon as insertImage returns without a FileNotFoundException; the media scan
     * after that runs on its own and does not change the result.
     */
    private boolean saveImageToGallery(Context context, String imageUrl) {
        File file = new File(imageUrl);
        try {
            // The display name is the text after the last slash: "/cache/share/a.jpg" gives
            // "a.jpg".
            String substring = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), substring, null);
        } catch (FileNotFoundException e) {
            return false;
        }
        // When the scan finishes, its callback broadcasts the resulting content uri so gallery
        // apps pick up the new image.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                (path, uri) -> {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                });
        return true;
    }


    /**
     * Camera, audio and phone permissions each use their own request code (1000, 1001, 1002), so
     * the host can tell the replies apart.
     */
    public void checkCameraPermission() {
        PermissionUtils.checkAndRequestPermission(mActivity,
                Manifest.permission.CAMERA,
                1000,
                new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent1 = new Intent(mActivity, CaptureActivity.class);
                        // Uses WebViewActivity.REQ_CODE, so the result returns to the host
                        // Activity's onActivityResult.
                        mActivity.startActivityForResult(intent1, WebViewActivity.REQ_CODE);
                    }
                });
    }

    public void checkVoicePermission() {
        PermissionUtils.checkAndRequestPermission(mActivity,
                Manifest.permission.RECORD_AUDIO,
                1001,
                new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        // Recognition start and the modal dialog both run on the UI thread,
                        // whichever thread the grant callback comes on.
                        mActivity.runOnUiThread(() -> {
                            SpeakUtils.getInstance(mActivity).startSpeak(mRecognizerListener);
                            popAsrWindow();
                        });
                    }
                });
    }

    public void checkPhonePermission(String mobile) {
        PermissionUtils.checkAndRequestPermission(mActivity,
                Manifest.permission.CALL_PHONE,
                1002,
                new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        callMobile(mobile);
                    }
                });
    }

    private void callMobile(String mobile) {
        // Null or empty numbers are skipped. ACTION_CALL dials directly, which is why CALL_PHONE
        // is checked first.
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);                //设置动作动作
            Uri data = Uri.parse("tel:" + mobile);               //设置数据
            intent.setData(data);
            mActivity.startActivity(intent);                     //激活Activity组件
        }
    }

    private PopupWindow popAsrWindow;

    /**
     * 子线程 Handler
     */
    private HandlerThread mHandlerThread = null;
    /**
     * Created lazily by getSubHandler together with mHandlerThread.
     */
    private Handler mHandler = null;

    /**
     * Modal listening dialog, built once in popAsrWindow and closed by onResult or onError.
     */
    private Dialog speakDialog;

    /**
     * 获取子线程的Handler
     */
    public Handler getSubHandler() {
        // Double-checked creation: the lock is on NativeApi.class, so it is shared by every
        // instance. The thread is started before its Looper is read to build the Handler.
        if (mHandler == null || mHandlerThread == null) {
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
     * Collects partial recognition text into stringBuilder and sends the whole text to the page
     * when the session ends.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        /**
         * 听写结果回调接口 (返回Json格式结果)；
         * 完整的识别内容是多次结果的累加；
         * isLast等于true时会话结束。
         */
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, SpeakUtils.getInstance(mActivity).printResult(results));
            String text = JsonParser.parseIatResult(results.getResultString());
            // Partial results are appended in order: "turn on" then " the light" gives "turn on
            // the light" when isLast arrives.
            stringBuilder.append(text);
            if (isLast) {
                // The dialog is only closed when a handler is stored, because it is closed inside
                // this check.
                if (completionHandler != null) {
                    completionHandler.complete(stringBuilder.toString());
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                }
            }
        }

        /**
         * 听写出错回调
         */
        public void onError(SpeechError error) {
            Log.i("------->>", error.getErrorCode() + "");
            // Error code 14002 gets a fixed message; every other code shows the SDK's plain
            // description.
            if (error.getErrorCode() == 14002) {
                ToastUtils.showLong(mActivity, "解析结果失败，请确认是否已允许语音权限");
            } else {
                ToastUtils.showLong(mActivity, error.getPlainDescription(true));
            }
            // Both windows are closed on error, since the dialog cannot be cancelled by the user.
            if (popAsrWindow != null) {
                popAsrWindow.dismiss();
            }
            if (speakDialog != null && speakDialog.isShowing()) {
                speakDialog.dismiss();
            }
        }

        /**
         * 开始录音
         */
        public void onBeginOfSpeech() {
            // Clears text left over from an earlier session, so each reply holds only the current
            // utterance.
            stringBuilder.setLength(0);
        }


        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        public void onVolumeChanged(int volume, byte[] data) {
            // Logs only the size of the audio buffer.
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }
    };

    private void popAsrWindow() {
        // The dialog cannot be cancelled by touch or back, so only the recognizer callbacks close
        // it; the isShowing check stops a second show().
        if (speakDialog == null) {
            speakDialog = new Dialog(mActivity, R.style.popupSpeakDialog);
            speakDialog.setContentView(R.layout.common_ai_asr_popview);
            speakDialog.setCanceledOnTouchOutside(false);
            speakDialog.setCancelable(false);
        }
        if (speakDialog != null && !speakDialog.isShowing()) {
            speakDialog.show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppShareEvent(AppShareEvent event) {
        // Acts only on share events tagged with this class's TAG; what == 1 marks a successful
        // share.
        if (event.getRequestTag().equals(TAG)) {
            if (event.getWhat() == 1) {
                // State 1：分享成功
            } else {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionPayResultEvent(ActionPayResultEvent event) {
        // Replies with the event's extra through whichever handler was stored last, usually the
        // one from a payment call.
        completionHandler.complete(event.getExtra());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsGetQrScanEvent(JsGetQrScanEvent event) {
        // Gives the scan result to the most recently stored handler, which sacnQRCode sets before
        // the scanner opens.
        completionHandler.complete(event.getResult());
    }
}
