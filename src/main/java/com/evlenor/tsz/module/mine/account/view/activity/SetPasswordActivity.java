/*
 * Lets the user enter a new password twice and submit it through AccountModel. initUI attaches one
 * shared watcher to both fields to gate the submit button. onClick compares the two trimmed values
 * and calls setPassword tagged with TAG, and the outcome comes back as a SetPasswordEvent on the
 * main thread. On success, and also on back press, the screen returns RESULT_OK to whoever started
 * it, and VerificationActivity uses that result to close itself as well.
 */
package com.evlenor.tsz.module.mine.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineAccountSetPasswordActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.mine.account.event.SetPasswordEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置密码页
 */
@Route(path = "/mine/account/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    public static final String PHONE        = "PHONE";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * 数据加载时候的请求
     */
    protected static final String TAG = "SetPasswordActivity";

    public static Postcard makeRouterBuilder(int accountType) {
        return ARouter.getInstance()
                .build("/mine/account/SetPasswordActivity")
                .withInt(ACCOUNT_TYPE, accountType);
    }

    /**
     * 必填参数
     */
    String        phone;
    /**
     * 倒计时逻辑
     */
    private final int INTERVAL           = 1 * 1000;
    private final int SMS_TIME           = 60 * 1000;
    /**
     * 账户类型
     */
    int           accountType            = 0;
    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 0x6f;
    /**
     * 数据加载类
     */
    AccountModel            accountModel;
    /**
     * DataBinding
     */
    MineAccountSetPasswordActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated detached (null parent, attach false) because its root is handed
        // to setCenterView rather than being set as the content view here.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_set_password_activity, null, false);
        setCenterView(mBind.getRoot());
        // The application context is passed, so the model is not given a reference to this
        // activity.
        accountModel = new AccountModel(mContext.getApplicationContext());
        // initIntent runs before initUI so accountType is already read when the listeners are
        // wired.
        initIntent();
        initUI();
    }

    /**
     * 功能描述：加载CenterView
     * 参数以及返回值说明：
     */
    private void initUI() {
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when both fields hold at least 8 characters, e.g. 8 and 7
                // stays disabled. This check runs on edits to either password field. The
                // background is swapped together with the enabled state, so the dark shape always
                // means clickable.
                if (mBind.etFirstPassword.length() >= 8 && mBind.etConfirmPassword.length() >= 8) {
                    mBind.tvSubmitPassword.setEnabled(true);
                    mBind.tvSubmitPassword.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvSubmitPassword.setEnabled(false);
                    mBind.tvSubmitPassword.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mBind.etFirstPassword.addTextChangedListener(passwordWatcher);
        mBind.etConfirmPassword.addTextChangedListener(passwordWatcher);
        // Both clickable views go to this activity's onClick, which switches on the view id.
        mBind.tvSubmitPassword.setOnClickListener(this);
        mBind.tvPrivacy.setOnClickListener(this);
    }

    /**
     * 功能描述：获取上个页面传递的相关数据
     * 参数以及返回值说明：
     */
    private void initIntent() {
        Intent intent = getIntent();
        // A caller that omits ACCOUNT_TYPE yields 0, the same as the field's initial value.
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0);
    }

    /**
     * 功能描述：点击事件的回调
     * 参数以及返回值说明：
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmitPassword:
                // Both values are trimmed before comparing, so "abc12345 " and "abc12345" count as
                // equal, and the trimmed text is what gets sent.
                String firstPassword = mBind.etFirstPassword.getText().toString().trim();
                String confirmPassword = mBind.etConfirmPassword.getText().toString().trim();
                if (!confirmPassword.equals(firstPassword)) {
                    showToastyFail(getString(R.string.mine_account_set_password_unequal_text));
                } else {
                    // This only starts the request; the result arrives later in
                    // onSetPasswordEvent, matched by TAG.
                    accountModel.setPassword(confirmPassword, TAG);
                }
                break;
            case R.id.tvPrivacy:
                // Opens the agreement page in WebViewActivity with its title string and
                // AGREEMENT_RELEASE_URL.
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), CommunalConstants.AGREEMENT_RELEASE_URL));
                break;
        }

    }

    /**
     * 功能描述：从其他页面回调的结果
     * 参数以及返回值说明：
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_CODE is passed on; any other result leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 功能描述：事件注册
     * 参数以及返回值说明：
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPasswordEvent(SetPasswordEvent event) {
        // SetPasswordEvent can come from requests made by other screens, so events whose request
        // tag is not TAG are dropped.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }

        switch (event.getWhat()) {
            //开始加载数据
            case 1:

                break;
            //加载数据成功
            case 2:
                showToastySuccess(event.getMessage());
                dismissSoftKeyboard(this);
                // After a 2000 ms delay, during which the success toast is visible, the screen
                // returns RESULT_OK and closes.
                new Handler().postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, 2 * 1000);
                break;
            //加载数据失败
            case 3:
                showToastyFail(event.getMessage());
                break;
            default:

                break;
        }
    }

    /**
     * 功能描述：返回事件处理
     * 参数以及返回值说明：
     */
    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so a caller such as VerificationActivity that checks for
        // RESULT_OK on REQUEST_CODE closes too. super.onBackPressed is not called;
        // finishAfterTransition ends the screen instead.
        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
        // 隐藏加载框
        hideLoading();
        // 关闭软键盘
        dismissSoftKeyboard(this);
    }
}
