/*
 * Shows a titled WebView page, opened through the router with title and url extras. The
 * WebChromeClient drives the progress bar and, when no title was passed, replaces the header with
 * the page's own title. Downloads go to an ACTION_VIEW intent carrying the reported MIME type.
 * Back steps through the WebView history before leaving, and onDestroy detaches the WebView from
 * rlRoot before destroying it.
 */
package com.evlenor.tsz.module.communal.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CommunalWebviewFileActivityBinding;

/**
 * 文件（如发票）查看页：在 WebView 中打开 url，页面无法显示的下载链接交给系统应用打开
 */
@Route(path = "/main/WebviewFileActivity")
public class WebViewFileActivity extends BaseActivity {

    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";

    CommunalWebviewFileActivityBinding mBind;

    public static Postcard makeRouterBuilder(String title, String url) {
        return ARouter.getInstance().build("/main/WebviewFileActivity")
                .withString(WEB_TITLE, title)
                .withString(WEB_URL, url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_file_activity, null, false);
        String title = getIntent().getStringExtra(WEB_TITLE);
        String url = getIntent().getStringExtra(WEB_URL);
        // A null title shows an empty header until the page reports its own.
        setCenterView(mBind.getRoot(), title == null ? "" : title);

        WebSettings settings = mBind.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode scales wide documents to fit the screen width on
        // first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mBind.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar on finish too, covering pages whose progress never reports 100.
                mBind.progressBar.setVisibility(View.GONE);
            }
        });
        mBind.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBind.progressBar.setProgress(newProgress);
                // Progress 40 shows the bar at 40; 100 hides it.
                mBind.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // title is the captured extra, so a passed title always wins and only a null or
                // empty one lets the page title through.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webTitle)) {
                    setHeaderTitle(webTitle);
                }
            }
        });
        // 文件下载（如 PDF）交给系统中能打开它的应用
        mBind.webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no app handles this data and type, startActivity throws
                // ActivityNotFoundException, which the catch below turns into a toast.
                intent.setDataAndType(Uri.parse(downloadUrl), mimeType);
                startActivity(intent);
            } catch (Exception e) {
                showToastyFail("没有可以打开该文件的应用");
            }
        });
        // A null or empty url leaves the page blank and makes no request.
        if (!TextUtils.isEmpty(url)) {
            mBind.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView leaves the view hierarchy before it is destroyed, and both steps run before
        // super.onDestroy.
        mBind.rlRoot.removeView(mBind.webView);
        mBind.webView.destroy();
        super.onDestroy();
    }
}
