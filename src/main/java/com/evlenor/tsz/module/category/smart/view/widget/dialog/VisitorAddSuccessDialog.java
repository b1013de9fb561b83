/*
 * Builds a dialog confirming that a visitor was added, showing the visitor's name, masked phone
 * number, visit date and plate number. Builder collects the visitor data, three click listeners
 * and the outside-touch setting. build() inflates the layout, fills the text fields and wires the
 * WeChat, SMS and close controls. Each control hands the dialog to its listener when one is set
 * and otherwise just dismisses it, so a listener that wants the dialog closed must dismiss it
 * itself.
 */
package com.evlenor.tsz.module.category.smart.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;

public class VisitorAddSuccessDialog extends Dialog {

    public VisitorAddSuccessDialog(@NonNull Context context) {
        this(context, 0);
    }

    public VisitorAddSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private VisitorBean visitorBean;
        /**
         * Defaults to true, so tapping outside dismisses the dialog unless
         * setCanCancelOutside(false) is called.
         */
        private boolean closeOnTouchOutside = true;
        private CloseClickListener mCloseClickListener;
        private SmsClickListener mSmsClickListener;
        private WechatClickListener mWechatClickListener;
        private boolean isHideCancel = false;
        private int messageColor = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVisitorBean(VisitorBean visitorBean) {
            this.visitorBean = visitorBean;
            return this;
        }

        /**
         * Sets the handler for the close icon; with none set, the icon only dismisses the dialog.
         */
        public Builder setCancelCickListener(CloseClickListener closeClickListener) {
            this.mCloseClickListener = closeClickListener;
            return this;
        }

        public Builder setWechatClickListener(WechatClickListener wechatClickListener) {
            this.mWechatClickListener = wechatClickListener;
            return this;
        }

        public Builder setSmsClickListener(SmsClickListener smsClickListener) {
            this.mSmsClickListener = smsClickListener;
            return this;
        }


        public Builder setCanCancelOutside(boolean isCanceledOnTouchOutside) {
            this.closeOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current state. The click lambdas read
         * the listener fields when clicked, not when built, so a listener set after build() still
         * takes effect for that dialog.
         */
        public VisitorAddSuccessDialog build() {
            final VisitorAddSuccessDialog dialog = new VisitorAddSuccessDialog(context, R.style.TipsDialogStyle);
            LayoutInflater infater = LayoutInflater.from(context);
            View contentView = infater.inflate(R.layout.main_category_visitor_add_dialog_layout, null);
            LinearLayout llWechat = contentView.findViewById(R.id.llWechat);
            LinearLayout llSms = contentView.findViewById(R.id.llSms);
            ImageView ivDialogClose = contentView.findViewById(R.id.ivDialogClose);
            TextView tvOwnerPhoneNo = contentView.findViewById(R.id.tvOwnerPhoneNo);
            TextView tvVisitorName = contentView.findViewById(R.id.tvVisitorName);
            TextView tvVisitorPlateNo = contentView.findViewById(R.id.tvVisitorPlateNo);
            TextView tvVisitDate = contentView.findViewById(R.id.tvVisitDate);
            // With no bean, the text views keep what the layout defines. An empty field is shown
            // as an empty string. The phone regex masks a run of 3+4+4 digits, e.g. 12345678901
            // becomes 123****8901, and leaves a number with fewer digits unchanged.
            if (visitorBean != null) {
                tvVisitorName.setText(TextUtils.isEmpty(visitorBean.getVisitorName()) ? "" : visitorBean.getVisitorName());
                // 手机号中间四位打码
                tvOwnerPhoneNo.setText(TextUtils.isEmpty(visitorBean.getVisitorPhoneNo()) ? "" : visitorBean.getVisitorPhoneNo().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                tvVisitDate.setText(TextUtils.isEmpty(visitorBean.getVisitorDate()) ? "" : visitorBean.getVisitorDate());
                tvVisitorPlateNo.setText(TextUtils.isEmpty(visitorBean.getVisitorPlateNo()) ? "" : visitorBean.getVisitorPlateNo());
            }

            // Passing the dialog lets the listener decide whether and when to dismiss it.
            llWechat.setOnClickListener(v -> {
                if (mWechatClickListener != null) {
                    mWechatClickListener.onWechatClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            llSms.setOnClickListener(v -> {
                if (mSmsClickListener != null) {
                    mSmsClickListener.onSmsClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            ivDialogClose.setOnClickListener(v -> {
                if (mCloseClickListener != null) {
                    mCloseClickListener.onCancelClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            // Outside-touch behaviour is taken from the builder at build time, unlike the click
            // listeners.
            dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            dialog.setContentView(contentView);

            return dialog;
        }

    }


    /**
     * Receives taps on the close icon (ivDialogClose).
     */
    public interface CloseClickListener {

        void onCancelClick(VisitorAddSuccessDialog dialog);

    }


    /**
     * Receives taps on the WeChat row (llWechat).
     */
    public interface WechatClickListener {

        void onWechatClick(VisitorAddSuccessDialog dialog);

    }

    /**
     * Receives taps on the SMS row (llSms).
     */
    public interface SmsClickListener {

        void onSmsClick(VisitorAddSuccessDialog dialog);

    }

}
