/*
 * Shows a modal loading indicator that, by default, the back key can close but a touch outside
 * cannot. The Builder only collects an activity and the two cancel flags. It applies them after
 * construction, overriding the constructor's defaults.
 */
package com.evlenor.tsz.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evlenor.tsz.R;

/**
 * 加载中弹框（转圈 + “加载中...”）
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.TipsDialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is inflated when the dialog is first shown, not
        // when it is constructed.
        setContentView(R.layout.common_loading_dialog_layout);
    }

    public static class Builder {
        private Activity activity;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            // with() must have been called first, because the activity becomes the dialog's
            // context.
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
