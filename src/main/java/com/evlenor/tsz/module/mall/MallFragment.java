/*
 * Shows the mall tab either as a web page or as a native list of shops read from a bundled JSON
 * asset, chosen by CommunalConstants.isShowShopUrl. onCreateFragmentView inflates the layout and,
 * in native mode, moves the title bar below the status bar. loadUI then either configures and
 * loads the WebView or parses the asset with Gson into a MallAdapter. The WebView and chrome
 * clients keep the loading indicator, external link schemes, error state and full-screen video
 * state in step with the page. onResume and onPause mark the start and end of the tab's time for
 * analytics.
 */
package com.evlenor.tsz.module.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.StatusBarUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseFragment;
import com.evlenor.tsz.databinding.MainMallFragmentBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.List;

import wendu.dsbridge.DWebView;

public class MallFragment extends BaseFragment {

    MainMallFragmentBinding mBind;
    MallAdapter adapter;

    /**
     * The arguments are an empty Bundle, so the fragment reads no parameters.
     */
    public static Fragment newInstance() {
        Fragment fragment = new MallFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_mall_fragment, container, false);

        // Only the native layout shifts its title bar; web mode keeps the top margin the layout
        // defines.
        if (!CommunalConstants.isShowShopUrl) {
            //标题栏顶部留出状态栏的高度
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBind.rlMallTitle.getLayoutParams();
            // The extra 2 dp is a fixed gap below the status bar; changing the params object in
            // place is enough because the view has not been laid out yet.
            layoutParams.topMargin = statusBarHeight + DensityUtils.dip2px(mActivity, 2);
        }

        return mBind.getRoot();
    }

    @SuppressLint({"CheckResult", "SetJavaScriptEnabled"})
    @Override
    protected void loadUI() {
        // The flag must have the same value here as in onCreateFragmentView, or the title margin
        // and the shown mode will not match.
        if (CommunalConstants.isShowShopUrl) {
            // This is paired with hideLoading in onPageFinished.
            showLoading();
            mBind.rlWeb.setVisibility(View.VISIBLE);
            mBind.scrollView.setVisibility(View.GONE);
            WebSettings ws = mBind.webView.getSettings();
            ws.setUseWideViewPort(true);           // 将图片调整到适合WebView的大小
            ws.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
            ws.setJavaScriptEnabled(true);                      // 设置支持javascript脚本
            ws.setSupportZoom(true);                            // 支持缩放
            ws.setLoadsImagesAutomatically(true);               // 设置自动加载图片
            ws.setGeolocationEnabled(true);//允许网页定位
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setAppCacheEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setDatabaseEnabled(true);
            ws.setLoadWithOverviewMode(true);

            // The app's own agent string is appended after the WebView default, separated by a
            // space, so the server sees both values.
            ws.setUserAgentString(MessageFormat.format("{0} {1}", ws.getUserAgentString(), AppConfig.getAppUserAgent()));

            //能够访问Https连接内嵌HTTP（非Https）连接的图片
            if (Build.VERSION.SDK_INT >= 21) {
                // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the guard; it lets an
                // https page load http resources.
                ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            ws.setAllowContentAccess(true);
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
            // This setting is static, so it turns on remote inspection for every WebView in the
            // process.
            DWebView.setWebContentsDebuggingEnabled(true);

            mBind.webView.setWebViewClient(mWebViewClient);
            mBind.webView.setWebChromeClient(mWebChromeClient);
            mBind.webView.loadUrl(CommunalConstants.shopAddressUrl);
        } else {
            mBind.rlWeb.setVisibility(View.GONE);
            mBind.scrollView.setVisibility(View.VISIBLE);
            // Native mode reads the whole asset each time loadUI runs; Gson maps each object's
            // keys onto ShopBean fields by name.
            String jsonData = getJson(mActivity);
            List<ShopBean> shopList = new Gson().fromJson(jsonData, new TypeToken<List<ShopBean>>() {
            }.getType());
            Log.i("MallFragment", "loadUI: " + shopList.toString());
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mBind.recyclerView.setLayoutManager(manager);
            adapter = new MallAdapter(mActivity, shopList);
            mBind.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reads assets/shopListData.json as one string by joining its lines without separators, which
     * keeps the JSON meaning because newlines there are only whitespace. The try-with-resources
     * block closes the reader, and any IOException, such as a missing asset, gives an empty
     * string.
     */
    public static String getJson(Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am;
        String text = "";
        try {
            am = context.getAssets();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am
                    .open("shopListData.json")))) {
                while ((text = br.readLine()) != null) {
                    sb.append(text);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    protected void loadNetData() {

    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https URLs stay in the WebView. Other schemes, such as tel:, go to an
            // ACTION_VIEW intent, and returning true stops the WebView from loading them itself.
            // If no app handles the scheme, the exception is caught and dropped.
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the indicator started in loadUI when a page finishes, including pages reached
            // later by navigation.
            hideLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page with a certificate error.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the WebView with the empty-state view; nothing here shows the WebView
            // again.
            mBind.webView.setVisibility(View.GONE);
            mBind.llEmpty.setVisibility(View.VISIBLE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        // These fields hold the full-screen view and its callback between onShowCustomView and
        // onHideCustomView.
        private View myView = null;
        private CustomViewCallback myCallback = null;


        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // If a callback is already held, that callback is told its view is hidden and the new
            // view is not stored, so a second request ends full-screen instead of replacing it.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            myView = view;
            myCallback = customViewCallback;
            mWebChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            // Clearing both fields lets the next onShowCustomView store a new view.
            if (myView != null) {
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
            // Supplies a blank, transparent 200 by 200 bitmap as the poster for videos that have
            // none.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location access to every origin that asks; the false last argument means the
            // grant is not remembered, so this runs again on the next request.
            callback.invoke(origin, true, false);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same page key, so the analytics SDK records the time between the two
        // calls as this tab's duration.
        MobclickAgent.onPageStart("duration_tab_shop2"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_tab_shop2");
    }
}
