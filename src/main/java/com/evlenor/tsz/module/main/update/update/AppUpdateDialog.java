/*
 * Shows an update prompt whose OK button moves through a storage permission request, a download
 * and an install, and its click listener is replaced at each stage. The constructor builds a
 * window that cannot be cancelled and decides whether a cancel button exists. startUpdate asks for
 * permissions and, once they are granted, calls startDownload, which hands the URL to
 * DownloadUtils and updates the progress views from its main-thread callbacks. A failed download
 * turns OK into a retry that goes back into startUpdate. The given Activity is cast to
 * FragmentActivity and BaseActivity, so it must be both.
 */
package com.evlenor.tsz.module.main.update.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CommonAppUpdateDialogBinding;
import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AppUpdateDialog extends Dialog {


    CommonAppUpdateDialogBinding mBind;

    Activity activity;


    public AppUpdateDialog(@NonNull Activity context, String downloadPath, boolean isForceUpdate, OnAppUpdateCallBack callBack) {
        super(context);
        this.activity = context;
        // 去掉dialog的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击外部不消失
        this.setCanceledOnTouchOutside(false);
        // 后退键不消失
        this.setCancelable(false);
        mBind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.common_app_update_dialog,
                null, false);

        // 设置背景透明
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);

        this.setContentView(mBind.getRoot());

        // 设置是否显示取消按钮
        if (isForceUpdate) {
            // With a forced update the cancel button is removed, and back and outside taps are
            // also disabled, so the dialog itself offers no control that closes it.
            mBind.tvCancel.setVisibility(View.GONE);
        } else {
            mBind.tvCancel.setVisibility(View.VISIBLE);
            mBind.tvCancel.setOnClickListener(v -> {
                this.dismiss();
            });
        }

        // 设置监听器
        this.setOnDismissListener(dialog -> {
            // callBack may be null; when it is set, it hears every dismissal, including the one
            // from the cancel button.
            if (callBack != null) {
                callBack.onDismiss();
            }
        });


        // This listener covers only the first stage; startDownload clears it, so extra taps during
        // a download do nothing.
        mBind.tvOk.setOnClickListener(view -> startUpdate(context, downloadPath));


    }

    /**
     * 开始更新
     */
    @SuppressLint("CheckResult")
    private void startUpdate(@NonNull Activity context, String downloadPath) {

        // The cast requires the dialog to be opened from a FragmentActivity, which RxPermissions
        // uses to run the system request.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // granted is true only when both storage permissions are granted.
                    if (granted) {
                        startDownload(context, downloadPath);
                    } else {
                        ((BaseActivity) context).showToastyFail("存储权限被拒绝");
                    }
                });
    }

    /**
     * 执行下载
     */
    private void startDownload(Activity activity, String downloadInfo) {
        // Clearing the listener stops further taps from starting a parallel download while this
        // one runs.
        mBind.tvOk.setText("正在下载");
        mBind.tvOk.setOnClickListener(null);

        mBind.llProgress.setVisibility(View.VISIBLE);
        // The file name comes from the current time in milliseconds, so each attempt, a retry
        // included, writes a new file in the app's external cache directory.
        DownloadUtils.download(downloadInfo, activity.getExternalCacheDir().getPath(),
                System.currentTimeMillis() + ".apk", new DownloadUtils.OnDownloadCallBack() {
                    @Override
                    public void onComplete(String filePath) {
                        // DownloadUtils posts its callbacks to the main thread, so the views are
                        // changed directly here.
                        mBind.tvOk.setText("安装");

                        mBind.tvOk.setOnClickListener(v -> {
                            AppUtils.installApp(filePath);
                        });

                        // Installation starts as soon as the file is ready, and the button remains
                        // as a way to open the installer again.
                        AppUtils.installApp(filePath);
                    }

                    @Override
                    public void onProgress(double progressText, String currentSize, String totalSize) {
                        // progressText is a whole percentage such as 42.0, so the cast loses
                        // nothing and tvProgress shows "42.00%".
                        mBind.progressBar.setProgress((int) progressText);
                        mBind.tvSize.setText(currentSize + "/" + totalSize);
                        mBind.tvProgress.setText(String.format("%.2f", progressText) + "%");
                    }

                    @Override
                    public void onFail(String error) {

                        ((BaseActivity) activity).showToastyFail("下载失败");
                        mBind.tvOk.setText("下载失败，重试");

                        // The retry goes back through startUpdate, so permissions are checked
                        // again before a new download.
                        mBind.tvOk.setOnClickListener(v -> {
                            startUpdate(activity, downloadInfo);
                        });
                    }
                });
    }

    /**
     * 设置app名
     */
    public AppUpdateDialog setTitle(String appName) {
        // This overloads Dialog.setTitle for String arguments and writes into the layout's title
        // view, because the window title bar is removed; returning this allows chained setters.
        mBind.tvTitle.setText(appName);
        return this;
    }

    /**
     * 显示更新的文案
     */
    public AppUpdateDialog setMessage(String updateMessage) {
        mBind.tvMessage.setText(updateMessage);
        return this;
    }

    /**
     * 版本信息，目前不做处理
     */
    public AppUpdateDialog setVersionInfo(String versionInfo) {
        return this;
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show, so the centered gravity and the fixed
        // 280 dp width, converted to pixels, apply to the shown window.
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = DensityUtils.dip2px(getContext(), 280);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Of these methods, only onDismiss is called inside this dialog.
     */
    public interface OnAppUpdateCallBack {
        void onHasNewVersion();

        void onCheckVersionFail();

        void onDismiss();
    }

}
