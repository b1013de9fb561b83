/*
 * Builds a modal consent dialog with a fixed notice about the service agreement and privacy
 * policy, plus a cancel button and an ensure button. The Builder gathers the button texts, the
 * listeners and the outside-touch flag. build() inflates the layout and builds a styled
 * SpannableString. In that string the two bracketed titles are tappable links that open
 * WebViewActivity, and the three permission headings are bold. Each button passes the dialog to
 * its listener when one is set, and otherwise only dismisses it. The returned dialog still has to
 * be shown by the caller.
 */
package com.evlenor.tsz.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.blankj.utilcode.util.StringUtils;

/**
 * @ClassName PrivacyDialog
 * @Description 隐私政策弹框
 */
public class PrivacyDialog extends Dialog {

    /**
     * 弹窗取消按钮事件
     */
    public interface CancelClickListener {
        /**
         * Receives the dialog itself. When a listener is set, the dialog is not dismissed
         * automatically, so the implementation must call dismiss() if it wants the dialog closed.
         */
        void onCancelClick(PrivacyDialog dialog);
    }

    /**
     * 弹窗确定按钮事件
     */
    public interface EnsureClickListener {
        /**
         * Same contract as the cancel listener: the dialog stays open unless the implementation
         * dismisses it.
         */
        void onEnsureClick(PrivacyDialog dialog);
    }

    public PrivacyDialog(@NonNull Context context) {
        // Theme id 0 makes Dialog fall back to the context's default dialog theme, whereas build()
        // always passes TipsDialogStyle.
        this(context, 0);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds options until build(), and every setter returns this for chaining. The click lambdas
     * read the listener fields when a button is clicked, not when the dialog is built, so a
     * listener set after build() still applies to that dialog.
     */
    public static class Builder {
        private Context context;

        /**
         * 点击弹窗其他部分是否关闭窗口
         */
        private boolean closeOnTouchOutside = true;

        private CancelClickListener mCancelClickListener;
        private EnsureClickListener mEnsureClickListener;

        private String cancelString = "暂不使用";
        private String ensureString = "同意";

        public Builder(Context context) {
            this.context = context;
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

        public PrivacyDialog build() {
            // A new dialog and view tree are created on every call, so one Builder can produce
            // several independent dialogs.
            final PrivacyDialog dialog = new PrivacyDialog(context, R.style.TipsDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.privacy_tips_dialog_layout, null);

            TextView titleTv = contentView.findViewById(R.id.tvTitle);
            TextView contentTv = contentView.findViewById(R.id.tvContent);
            TextView btnCancel = contentView.findViewById(R.id.btnCancel);
            TextView btnEnsure = contentView.findViewById(R.id.btnEnsure);
            // The app name is spliced into the notice twice, so the link and bold offsets below
            // are found with indexOf on the final string instead of being fixed numbers.
            String appName = StringUtils.getString(R.string.app_name);
            // Unlike TipDialog, the title here is always shown with fixed text.
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("服务协议与隐私政策");
            SpannableString ss = new SpannableString("感谢您对我方的信任，我们将按法律法规要求，采取严格的安全保护措施，保护您的个人隐私信息。在此我们郑重的提醒您:\n" +
                    "1.在您使用\"" + appName + "”软件及服务的过程中，为向您提供相关基本功能，我们将根据合法、正当、必要的原则，收集、使用必要的信息;\n" +
                    "2.基于您的授权，我们可能会获取您的地理位置、通讯录、相机等相关软件权限;\n" +
                    "当前阶段，为确保正常使用《" + appName + "》，我们将向您申请如下等相关软件权限:\n" +
                    "设备信息权限\n" +
                    "为了正常识别手机设备信息（IMEI、设备MAC地址等），提供优质推送、内容分享等服务。\n" +
                    "存储权限\n" +
                    "实现图片或视频的缓存和使用，降低流量消耗。\n" +
                    "地理位置权限\n" +
                    "为了识别位置信息，更有效的匹配附近的小区楼栋，方便用户管理房屋。\n" +
                    "3.我们会采取符合标准的技术措施和数据安全措施来保护您的个人信息安全;\n" +
                    "4.您可以查询、更正、管理您的个人信息;\n" +
                    "您选择【同意】即表示充分阅读、理解并接受《用户服务协议》与《隐私政策》的全部内容。");

            // 设置超链接
            int start1 = ss.toString().indexOf("《用户服务协议》");
            // indexOf returns the first match, and both bracketed phrases occur only in the
            // closing sentence. If a phrase is edited out of the text, indexOf gives -1 and
            // setSpan throws.
            int start2 = ss.toString().indexOf("《隐私政策》");
            // The end offset start1 + 8 is the length of 《用户服务协议》 including both brackets, so
            // changing the phrase means changing the 8 as well.
            ss.setSpan(new ClickableSpan() {
                // This opens the agreement page.
                @Override
                public void onClick(View widget) {
                    // Opens the agreement URL with a title taken from resources, and the dialog
                    // stays open underneath it.
                    WebViewActivity.makeRouterBuilder(context.getString(R.string.mine_setting_agreement_text), CommunalConstants.AGREEMENT_RELEASE_URL).navigation(context);
                }

                // super applies the default link color and underline first. The color is then
                // replaced with colorPrimary and the underline is turned off.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));    //设置文字颜色
                    ds.setUnderlineText(false);
                }
            }, start1, start1 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same pattern for the privacy policy link, where 6 is the length of 《隐私政策》 with its
            // brackets.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.makeRouterBuilder(context.getString(R.string.mine_setting_privacy_text), CommunalConstants.PRIVACY_RELEASE_URL).navigation(context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, start2, start2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Each hard-coded length (6, 4 and 6) must equal the length of its heading, and each
            // heading must be present in the text, or the -1 start makes setSpan throw.
            ss.setSpan(new StyleSpan(Typeface.BOLD), ss.toString().indexOf("设备信息权限"), ss.toString().indexOf("设备信息权限") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), ss.toString().indexOf("存储权限"), ss.toString().indexOf("存储权限") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), ss.toString().indexOf("地理位置权限"), ss.toString().indexOf("地理位置权限") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTv.setText(ss);
            // The single-argument setTextSize uses sp units and overrides any size set in the
            // layout.
            contentTv.setTextSize(14);
            //添加这个，响应链接
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            btnCancel.setTextColor(ContextCompat.getColor(context, R.color.main_deep_color));
            btnCancel.setText(cancelString);
            btnEnsure.setText(ensureString);

            //取消点击事件
            btnCancel.setOnClickListener(v -> {
                // Without a listener the button only dismisses; with one, closing the dialog is
                // left entirely to the listener.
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
            // Listeners are attached before the view becomes the dialog's content, and the dialog
            // is returned without being shown.
            dialog.setContentView(contentView);

            return dialog;
        }
    }
}
