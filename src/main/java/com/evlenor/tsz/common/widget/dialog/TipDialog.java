/*
 * Builds a general confirm dialog with an optional title, an optional message and one or two
 * buttons, inflated from a default or caller-supplied layout. The Builder stores the options, and
 * build() reads them once to fill the views. It hides the title or message when empty and hides
 * the cancel button and its divider when asked. A button click goes to its listener, which
 * receives the dialog, if one is set, and otherwise dismisses the dialog.
 */
package com.evlenor.tsz.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.evlenor.tsz.R;

/**
 * @ClassName TipDialog
 * @Description 提醒弹框
 */
public class TipDialog extends Dialog {

    /**
     * 弹窗取消按钮事件
     */
    public interface CancelClickListener {
        /**
         * When a listener is set the dialog is not dismissed automatically, so the implementation
         * must do it.
         */
        void onCancelClick(TipDialog dialog);
    }

    /**
     * 弹窗确定按钮事件
     */
    public interface EnsureClickListener {
        void onEnsureClick(TipDialog dialog);
    }

    public TipDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Setters return this for chaining. The button lambdas read the listener fields at click time,
     * so listeners changed after build() still take effect.
     */
    public static class Builder {
        private Context context;

        /**
         * 点击弹窗其他部分是否关闭窗口
         */
        private boolean closeOnTouchOutside = true;

        private String title;
        private String message;
        private CancelClickListener mCancelClickListener;
        private EnsureClickListener mEnsureClickListener;

        private String cancelString = "取消";
        private String ensureString = "确定";
        private boolean isHideCancel = false;
        /**
         * 0 means unset: build() applies the color only when it is nonzero, so a fully transparent
         * 0x00000000 color cannot be set this way.
         */
        private int messageColor = 0;

        private int layoutId = R.layout.common_tips_dialog_layout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置布局id
         * @param layoutId
         */
        public Builder setLayoutId(int layoutId){
            // A replacement layout must contain tvTitle, tvContent, btnCancel and btnEnsure, which
            // build() uses without null checks. viewBtnLine is dereferenced only when the cancel
            // button is hidden.
            this.layoutId=layoutId;
            return this;
        }

        /**
         * 设置弹窗标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置弹窗消息
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置弹窗消息字体颜色
         *
         * @param messageColor
         * @return
         */
        public Builder setMessageColor(@ColorInt int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        /**
         * 设置取消键文字
         *
         * @param cancelString
         */
        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        /**
         * 设置确定键文字
         *
         * @param ensureString
         */
        public Builder setEnsureText(String ensureString) {
            this.ensureString = ensureString;
            return this;
        }

        /**
         * 设置隐藏取消键
         *
         * @param isHideCancel
         * @return
         */
        public Builder sethideCancelButton(boolean isHideCancel) {
            // When true, build() hides both the cancel button and the viewBtnLine divider, leaving
            // only the ensure button.
            this.isHideCancel = isHideCancel;
            return this;
        }

        /**
         * 设置取消键事件
         *
         * @param listener
         * @return
         */
        public Builder setCancelCickListener(CancelClickListener listener) {
            this.mCancelClickListener = listener;
            return this;
        }

        /**
         * 设置确定按键事件
         *
         * @param listener
         * @return
         */
        public Builder setEnsureClickListener(EnsureClickListener listener) {
            this.mEnsureClickListener = listener;
            return this;
        }

        /**
         * 点击弹窗其他部分是否关闭窗口,默认点击关闭
         *
         * @param closeOnTouchOutside
         * @return
         */
        public Builder setCanCancelOutside(boolean closeOnTouchOutside) {

            this.closeOnTouchOutside = closeOnTouchOutside;
            return this;
        }

        public TipDialog build() {
            final TipDialog dialog = new TipDialog(context, R.style.TipsDialogStyle);
            // Inflated with no parent, so the view is attached only later through setContentView.
            View contentView = LayoutInflater.from(context).inflate(layoutId, null);

            TextView titleTv = contentView.findViewById(R.id.tvTitle);
            TextView contentTv = contentView.findViewById(R.id.tvContent);
            TextView btnCancel = contentView.findViewById(R.id.btnCancel);
            TextView btnEnsure = contentView.findViewById(R.id.btnEnsure);
            View view = contentView.findViewById(R.id.viewBtnLine);
            // TextUtils.isEmpty treats null and "" the same, so a title that was never set hides
            // the title view instead of showing empty space.
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }

            if (TextUtils.isEmpty(message)) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(message);
            }

            btnCancel.setText(cancelString);
            btnEnsure.setText(ensureString);

            // Without a color the message keeps whatever color the layout defines.
            if (messageColor != 0) {
                contentTv.setTextColor(messageColor);
            }

            if (isHideCancel) {
                view.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }

            //取消点击事件
            btnCancel.setOnClickListener(v -> {
                // Without a listener the button only dismisses; with one, closing the dialog is up
                // to the listener.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            //确定点击事件
            btnEnsure.setOnClickListener(v -> {
                if (mEnsureClickListener != null) {
                    mEnsureClickListener.onEnsureClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            //点击窗体外是否关闭弹窗
            dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            // The dialog is returned unshown; the caller decides when to call show().
            dialog.setContentView(contentView);

            return dialog;
        }
    }
}
