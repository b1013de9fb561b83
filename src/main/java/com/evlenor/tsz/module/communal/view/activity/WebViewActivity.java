/*
 * Hosts a web page in a DWebView with a JavaScript bridge, reached through the router path that
 * both makeRouterBuilder methods build, and links page features to native screens. onCreate
 * inflates the layout, then initUI configures the WebView settings, clients and the NativeApi
 * bridge object before initIntentData loads the intent's url. The WebViewClient and
 * WebChromeClient share the isLoadError flag: error callbacks set it during a load, and
 * onPageFinished reads and clears it to choose between the page and the load-failure view. File
 * inputs flow from onShowFileChooser through openMedia and buildIntent to onActivityResult, which
 * answers the page through mediaCallback. Gallery uploads and QR scan results are instead
 * forwarded as EventBus events, and onDestroy tears the WebView down and unregisters nativeApi.
 */
package com.evlenor.tsz.module.communal.view.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.commonutils.NetworkUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CommunalWebviewActivityBinding;
import com.evlenor.tsz.module.category.report.event.UploadImageEvent;
import com.evlenor.tsz.module.communal.api.NativeApi;
import com.evlenor.tsz.module.communal.event.JsGetImageListEvent;
import com.evlenor.tsz.module.communal.event.JsGetQrScanEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * The path here must match the literal in both makeRouterBuilder methods, since they build
 * postcards from the string rather than from a shared constant.
 */
@Route(path = "/main/WebviewActivity")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "WebViewActivity";
    /**
     * onActivityResult treats this request code as a QR scan result and reads its result_type and
     * result_string extras.
     */
    public static final int REQ_CODE = 10020;

    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";
    public static final String WEB_SHARE = "share";
    /**
     * Unlike WEB_SHARE, this extra is read as a String, so any non-empty value turns sharing on in
     * initUI, "false" included.
     */
    public static final String WEB_PUSH_SHARE = "canShare";

    CommunalWebviewActivityBinding mBind;
    CommunalModel communalModel;

    private String url;
    private boolean isLoadError;
    private String webTitle; //metadata-title元数据中的标题
    private boolean share;
    private boolean pushShare;            //web push 中的 share
    /**
     * Text returned by the page's getShareContent handler; it is cut to 512 characters before
     * being passed to sharing.
     */
    private String shareContent;
    BottomSheetDialog shareBottomSheetDialog; //分享Dialog

    // for media
    public ValueCallback<Uri[]> mediaCallback;
    private final int MEDIA_REQUEST_CODE = 200;
    private List<String> mediaList = new ArrayList<>();
    /**
     * Output location of the last capture intent built by buildIntent; with several accepted types
     * each call overwrites it, and onActivityResult returns it when the result carries no URIs.
     */
    private Uri mediaUri;
    private NativeApi nativeApi;

    /**
     * Returns an unsent postcard so callers can add extras before navigating; this form leaves
     * WEB_SHARE unset, which initUI reads as false.
     */
    public static Postcard makeRouterBuilder(String title, String url) {
        return ARouter.getInstance().build("/main/WebviewActivity")
                .withString(WEB_TITLE, title)
                .withString(WEB_URL, url);
    }

    public static Postcard makeRouterBuilder(String title, String url, boolean share) {
        return ARouter.getInstance().build("/main/WebviewActivity")
                .withString(WEB_TITLE, title)
                .withString(WEB_URL, url)
                .withBoolean(WEB_SHARE, share);
    }


    /**
     * initUI must run before initIntentData, because it reads url from the intent and installs the
     * clients that the first load relies on.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_activity, null, false);
        setCenterView(mBind.getRoot());
        setHeaderLeftCloseButton();
        communalModel = new CommunalModel(mContext.getApplicationContext());
        initUI();
        initIntentData();
    }

    /**
     * SDK 21、22 上改为从 Resources 获取 AssetManager
     */
    @Override
    public AssetManager getAssets() {
        if ((Build.VERSION.SDK_INT >= 21) && (Build.VERSION.SDK_INT < 23)) {
            return getResources().getAssets();
        }
        return super.getAssets();
    }

    private void initUI() {
        Intent intent = getIntent();
        webTitle = intent.getStringExtra(WEB_TITLE);
        url = intent.getStringExtra(WEB_URL);
        share = intent.getBooleanExtra(WEB_SHARE, false);
        String canShare = intent.getStringExtra(WEB_PUSH_SHARE);
        // Any non-empty string enables sharing; only a missing or empty extra leaves it off.
        pushShare = !TextUtils.isEmpty(canShare);
        setHeaderTitle(webTitle);

        if (share || pushShare) {
            setHeaderRightText(getString(R.string.common_btn_share_text), menuItem -> {
                shareNotice();
                return false;
            });
        }

        WebSettings mWebSettings = mBind.webView.getSettings();
        // The original agent is only logged; the replacement below is built from the current
        // string.
        String oldUA = mWebSettings.getUserAgentString();
        Log.i(TAG,"=====User Agent==1:"+oldUA);

        mWebSettings.setUseWideViewPort(true); // 支持viewport
        mWebSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        mWebSettings.setJavaScriptEnabled(true); // 允许使用javascript
        mWebSettings.setSupportZoom(true);    // 支持缩放
        mWebSettings.setLoadsImagesAutomatically(true);   //支持自动加载图片
        mWebSettings.setGeolocationEnabled(true);   //允许使用定位服务
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);   // 允许js自动打开窗口
        mWebSettings.setAppCacheEnabled(true);                               // 打开H5本地缓存
        mWebSettings.setAppCachePath(getCacheDir().getAbsolutePath());       // H5缓存路径
        mWebSettings.setDomStorageEnabled(true);                             // 开启 DOM storage API 功能
        mWebSettings.setDatabaseEnabled(true);                               //开启 database storage API 功能
        mWebSettings.setLoadWithOverviewMode(true);
        // Appends the app's agent after the system one with a single space, giving "<system agent>
        // <app agent>".
        mWebSettings.setUserAgentString(MessageFormat.format("{0} {1}", mWebSettings.getUserAgentString(), AppConfig.getAppUserAgent()));

        //仅允许加载http图片等被动混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //允许在 WebView 中访问内容URL（Content Url）
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Remote debugging is on only when the FLAG_DEBUGGABLE bit is set in the application info.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Registered under the default null namespace; the instance is kept in nativeApi so
        // onDestroy can unregister it from EventBus.
        mBind.webView.addJavascriptObject(nativeApi = new NativeApi(this),null);
        mBind.webView.setWebViewClient(mWebViewClient);
        mBind.webView.setWebChromeClient(mWebChromeClient);
        Log.i(TAG,"=====User Agent==2:"+mWebSettings.getUserAgentString());
        mBind.tvLoadfailRefresh.setOnClickListener(this);
    }


    /**
     * Only the retry view uses this listener, so a click reloads url, which onPageFinished keeps
     * updated to the last finished page.
     */
    @Override
    public void onClick(View v) {
        showLoading();
        mBind.webView.loadUrl(url);
        // Cleared right after loadUrl, which returns before any page callback, so errors from this
        // new load still set the flag.
        isLoadError = false;
    }

    private void initIntentData() {
        showLoading();
        mBind.webView.loadUrl(url);
    }

    //Webview 加载时设置
    WebViewClient mWebViewClient = new WebViewClient() {
        // Returning false keeps http and https navigation inside this WebView; other schemes such
        // as tel: are sent as ACTION_VIEW intents, and true stops the WebView loading them. If no
        // app handles the scheme, the exception is only printed and the link does nothing.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 非 http/https 链接交给系统处理
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // A title passed in the intent wins; the page's own title is shown only when none was
            // given.
            if (TextUtils.isEmpty(webTitle)) {
                //动态修改标题
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    baseBinding.tvTitle.setText(title);
                }
            }

            // Keeps the last finished url for the retry button and for sharing.
            WebViewActivity.this.url = url;
            if (isLoadError) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showToastyWarning("网络异常,请稍后重试");
                }
                // Cleared here so the next load starts without a stale failure.
                isLoadError = false;
                mBind.webView.setVisibility(View.GONE);
                mBind.llLoadfailPage.setVisibility(View.VISIBLE);
            } else {
                mBind.llLoadfailPage.setVisibility(View.GONE);
                mBind.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error aborts the load; the user is never offered a way to proceed.
            sslErrorHandler.cancel(); // 证书校验失败时取消加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors mark the load failed; other codes leave
            // the page showing.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                isLoadError = true;
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    //Webview拦截及调用system
    WebChromeClient mWebChromeClient = new WebChromeClient() {

        // 全屏播放用
        private View myView = null;
        // Fullscreen state: the view added to the decor view and the callback to notify when it is
        // hidden.
        private CustomViewCallback myCallback = null;

        /**
         * 处理input标签网页弹起框的按钮点击事件处理
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer filePathCallback, which
            // onActivityResult does.
            mediaCallback = filePathCallback;
            openMedia(MEDIA_REQUEST_CODE, fileChooserParams);
            return true;
        }

        /**
         * 进度监听方法
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // At 100 the progress bar is hidden and the loading indicator started by showLoading
            // is dismissed.
            if (progress == 100) {
                mBind.progressBar.setVisibility(View.GONE);
                hideLoading();
            } else {
                mBind.progressBar.setVisibility(View.VISIBLE);
                mBind.progressBar.setProgress(progress);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a fullscreen view is already showing, the old callback is told it is hidden and
            // cleared, and the new view is not added.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            myView = view;
            myCallback = callback;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mWebChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            // With no fullscreen view showing, this call does nothing.
            if (myView != null) {
                ((ViewGroup) getWindow().getDecorView()).removeView(myView);
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                myView = null;
            }

        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns a transparent 200x200 bitmap as the poster for videos with no poster of
            // their own.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Below API 23 a failed page can still finish with an error title, so titles such as
            // "404 Not Found" set isLoadError before onPageFinished; from API 23 only
            // onReceivedError sets it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("网页无法打开"))) {
                isLoadError = true;
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin that asks gets location access without prompting the user.
            callback.invoke(origin, true, false);  //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
        }
    };


    /**
     * 调用本地相机录影或拍照
     */
    public void openMedia(int requestCode, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] typeArr = fileChooserParams.getAcceptTypes();

        for (int i = 0; i < typeArr.length; i++) {
            Log.d(TAG, "tips arr " + typeArr[i]);
        }

        //处理以逗号分隔的多个类型
        Intent chooserIntent = null;
        List<Intent> intentList = new ArrayList<>();
        for (int i = 0; i < typeArr.length; i++) {
            Intent intent;
            if (typeArr[i].contains(",")) {
                String[] typeList = typeArr[i].split(",");
                intent = null;
                for (int j = 0; j < typeList.length; j++) {
                    intent = buildIntent(typeList[j], fileChooserParams.isCaptureEnabled());
                    if (intent != null) {
                        if (chooserIntent == null) {
                            chooserIntent = Intent.createChooser(intent, "打开文件");
                        } else {
                            intentList.add(intent);
                        }
                    }
                }
                // Reset so the shared step below does not add the last split intent a second time.
                intent = null;
            } else {
                Log.d(TAG, "tips list " + typeArr[i]);
                intent = buildIntent(typeArr[i], fileChooserParams.isCaptureEnabled());
            }

            if (intent != null) {
                if (chooserIntent == null) {
                    chooserIntent = Intent.createChooser(intent, "打开文件");
                } else {
                    intentList.add(intent);
                }
            }
        }
        Intent[] cameraIntents = intentList.toArray(new Intent[0]);
        // When no type maps to an intent, for example "application/pdf" or an empty accept list, a
        // generic picker for any file type is started instead.
        if (chooserIntent == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, requestCode);
        } else {
            if (cameraIntents.length >= 1) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents);
            }
            startActivityForResult(chooserIntent, requestCode);
        }
    }

    /**
     * 根据TypeList 中的选项来制定intent
     */
    private Intent buildIntent(String type, boolean isCaptureEnabled) {
        Intent intent = null;
        switch (type) {
            case "image/*":
                mediaList.add("拍照");
                Log.d(TAG, "tips image");
                if (isCaptureEnabled) {
                    // With capture on, the camera writes a timestamped JPEG under the external
                    // Pictures folder.
                    String localTempPath = android.os.Environment.getExternalStorageDirectory().getPath() + "/Pictures";
                    String imageFileName = "IMG_" + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    String tempPath = localTempPath + File.separator + imageFileName;
                    if (Build.VERSION.SDK_INT >= 24) {
                        mediaUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(tempPath));
                    } else {
                        mediaUri = Uri.fromFile(new File(tempPath));
                    }
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
                } else {
                    // With capture off, the gallery is opened with multiple selection allowed.
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                break;
            case "video/*":
                mediaList.add("录像");
                Log.d(TAG, "tips video");

                // Video always goes to the camera, whatever isCaptureEnabled says.
                String localTempPath = Environment.getExternalStorageDirectory().getPath() + "/Videotape";
                String videoFileName = "VIDEO_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".mp4";
                String tempPath = localTempPath + File.separator + videoFileName;
                mediaUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(tempPath)) : Uri.fromFile(new File(tempPath));
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
                break;
            case "*/*":
                mediaList.add("选择文件");
                Log.d(TAG, "tips */*");

                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType("*/*");
                break;
        }
        return intent;
    }


    /**
     * 回调摄相机返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("====request" + requestCode + "===resultCode" + resultCode);
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // Gallery paths picked through NativeApi are uploaded; the outcome arrives later as an
            // UploadImageEvent tagged TAG, handled in onUploadImageEvent.
            if (requestCode == NativeApi.REQUEST_CODE_IMAGE && data != null) {
                //选择图库后的回调
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                showLoading();
                communalModel.uploadImage(imgList, TAG);
                return;
            } else if (requestCode == REQ_CODE) {
                //二维码的回调
                if (data == null) {
                    return;
                }
                //处理扫描结果
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Type 1 posts the decoded text, type 2 posts a failure message, and any other
                // type posts nothing.
                if (bundle.getInt("result_type") == 1) {
                    String qr_url = bundle.getString("result_string");
                    EventBus.getDefault().post(new JsGetQrScanEvent(qr_url));
                } else if (bundle.getInt("result_type") == 2) {
                    EventBus.getDefault().post(new JsGetQrScanEvent("解析二维码失败"));
                }
                return;
            } else if (requestCode == MEDIA_REQUEST_CODE) {
                // Asks the media scanner to index mediaUri so a captured file appears in the
                // gallery.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(mediaUri);
                sendBroadcast(intent);

                //文件选择及拍摄的回调
                if (mediaCallback == null) {
                    return;
                }
                if (data != null) {
                    Log.d(TAG, "文件数据：" + JSON.toJSONString(data));
                    Uri result = data.getData();
                    ClipData imgData = data.getClipData();

                    // A single pick arrives in getData and a multiple pick in ClipData; three
                    // selected images give a three-element array.
                    if (result != null) {
                        results = new Uri[]{result};
                    } else if (imgData != null) {
                        results = new Uri[imgData.getItemCount()];

                        for (int i = 0; i < imgData.getItemCount(); i++) {
                            results[i] = imgData.getItemAt(i).getUri();
                        }
                    }
                    if (results != null) {
                        mediaCallback.onReceiveValue(results);
                        mediaCallback = null;
                        return;
                    }
                }
                // No URIs in the result means the camera wrote to EXTRA_OUTPUT, so the prepared
                // mediaUri is returned.
                mediaCallback.onReceiveValue(new Uri[]{mediaUri});
                mediaCallback = null;
            }
        } else {
            // On cancel or failure the page gets null, which WebView needs before the input can
            // open a chooser again.
            if (mediaCallback != null) {
                mediaCallback.onReceiveValue(null);
                mediaCallback = null;
            }
        }
    }

    /**
     * The dialog is built once and reused; each call asks the page again for share text, and the
     * answer arrives asynchronously, so a tap before it comes uses the previous or empty text.
     */
    public void shareNotice() {
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mContext);
            View contentView = View.inflate(mContext, R.layout.mine_share_bottom_sheet_dialog, null);
            shareBottomSheetDialog.setContentView(contentView);
            if (shareContent == null) {
                shareContent = "";
            }
            ImageView ivWechat = contentView.findViewById(R.id.ivWechat);
            ivWechat.setOnClickListener(view -> {
                // For example, 600 characters of text become the first 512.
                if (shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                // Shares the title, the trimmed text and the current page url as a web link.
                ShareUtils.getInstance(mContext).shareH5(Wechat.Name, webTitle, shareContent, url, "", null);
                shareBottomSheetDialog.cancel();
            });
            ImageView ivMoment = contentView.findViewById(R.id.ivMoment);
            ivMoment.setOnClickListener(view -> {
                if (shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                ShareUtils.getInstance(mContext).shareH5(WechatMoments.Name, webTitle, shareContent, url, "", null);
                shareBottomSheetDialog.cancel();
            });
            TextView tvCancel = contentView.findViewById(R.id.tvShareCancel);
            tvCancel.setOnClickListener(view -> shareBottomSheetDialog.cancel());
        }
        shareBottomSheetDialog.show();
        mBind.webView.callHandler("getShareContent", new OnReturnValue<String>() {
            @Override
            public void onValue(String s) {
                shareContent = s == null ? "" : s;
            }
        });
    }

    /**
     * 处理图片上传事件
     *
     * @param event 图片上传事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Only events tagged TAG, from the upload started in onActivityResult, are handled; what 2
        // is success with a list of results and 3 a failure message, and other values leave the
        // loading indicator showing.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // An empty result list is not passed to the page.
                    if (event.getData().size() > 0) {
                        EventBus.getDefault().post(new JsGetImageListEvent(event.getData()));
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts on resume and ends in onPause, so each visible period is counted
        // separately.
        MobclickAgent.onPageStart(CommunalConstants.duration_key);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommunalConstants.duration_key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理Webview缓存数据
        mBind.webView.clearCache(true);
        // Clients are removed before the blank load, so that load fires no callbacks into the
        // closing activity.
        mBind.webView.setWebViewClient(null);
        mBind.webView.setWebChromeClient(null);
        mBind.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBind.webView.clearHistory();

        //清除表单信息（这步可选）
        mBind.webView.clearFormData();
        mBind.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The WebView is removed from its parent before destroy() is called on it.
        mBind.rlRoot.removeView(mBind.webView);
        mBind.webView.removeAllViews();
        mBind.webView.destroy();
        EventBus.getDefault().unregister(nativeApi);
    }
}
