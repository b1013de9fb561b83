/*
 * Asks for the SMS code sent to the phone number passed in, then signs in with it and routes
 * onward by account type. onCreate reads the extras, wires the views and immediately requests a
 * code, which also starts a 60-second countdown that blocks resending. The check button calls
 * codeLogin tagged with TAG. CodeLoginEvent drives the loading state and, on success,
 * checkAccountTypeToJump either opens SetPasswordActivity for a result or closes after a delay.
 * When that child returns RESULT_OK for REQUEST_CODE, this screen finishes with RESULT_OK as well.
 */
package com.evlenor.tsz.module.mine.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.analysis.utils.EventTrackUtil;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineAccountVerificationActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.mine.account.event.CodeLoginEvent;
import com.evlenor.tsz.module.mine.account.event.GetCodeEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码页
 */
@Route(path = "/mine/account/VerificationActivity")
public class VerificationActivity extends BaseActivity implements View.OnClickListener {
    public static final String PHONE        = "PHONE";
    /**
     * 当前账户的类型
     */
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * 请求返回码
     */
    public static final int REQUEST_CODE    = 0x6f;
    /**
     * 数据加载时候的请求
     */
    protected static final String TAG = "VerificationActivity";
    /**
     * Puts the phone number under PHONE and the account type under ACCOUNT_TYPE; initIntent reads
     * both back under the same keys.
     */
    public static Postcard makeRouterBuilder(String phone, int accountType) {
        return ARouter.getInstance()
                .build("/mine/account/VerificationActivity")
                .withString(PHONE, phone)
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
    /**
     * Together with INTERVAL this drives the countdown: 60000 ms in total, in 1000 ms ticks.
     */
    private final int SMS_TIME           = 60 * 1000;
    /**
     * 账户类型
     */
    int           accountType            = 0;
    /**
     * 数据加载类
     */
    AccountModel            accountModel;
    /**
     * DataBinding
     */
    MineAccountVerificationActivityBinding mBind;
    /**
     * 倒计时
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_verification_activity, null, false);
        setCenterView(mBind.getRoot());
        accountModel = new AccountModel(mContext.getApplicationContext());
        initIntent();
        initUI();
        // initData needs phone from initIntent and the bound views from initUI, so it must come
        // last; it sends the first code request as soon as the screen opens.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would otherwise touch the views
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 功能描述：获取上个页面传递的相关数据
     * 参数以及返回值说明：
     */
    private void initIntent() {
        Intent intent = getIntent();
        // This is null if the caller gave no PHONE; initUI and initData then skip their
        // phone-dependent steps.
        phone = intent.getStringExtra(PHONE);
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0);
    }

    /**
     * 功能描述：加载CenterView
     * 参数以及返回值说明：
     */
    private void initUI() {
        if (!TextUtils.isEmpty(phone)) {
            // The format string receives the raw number as its argument.
            mBind.tvVerificationSubHint.setText(String.format(getString(R.string.mine_account_verification_sub_hint), phone));
        }
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check button becomes usable once the code reaches 6 characters: 5 leaves it
                // disabled with the light background, and 6 enables it with the dark one.
                if (mBind.etCode.length() >= 6) {
                    mBind.tvCodeCheck.setEnabled(true);
                    mBind.tvCodeCheck.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvCodeCheck.setEnabled(false);
                    mBind.tvCodeCheck.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBind.tvCountDown.setOnClickListener(this);
        mBind.tvCodeCheck.setOnClickListener(this);
        mBind.tvPrivacy.setOnClickListener(this);
    }

    /**
     * 功能描述：加载数据
     * 参数以及返回值说明：
     */
    public void initData() {
        if (!TextUtils.isEmpty(phone)) {
            // The code request and the countdown start together, without waiting for the
            // GetCodeEvent result.
            accountModel.getCode(phone, TAG);
            // 倒计时逻辑
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            actionCountDown();
        }
    }

    /**
     * 功能描述：倒计时操作
     * 参数以及返回值说明：
     */
    private void actionCountDown() {
        // Each call creates a new timer and stores it in the field, so onDestroy cancels the
        // latest one.
        timer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is made unclickable on every tick, and CountDownTimer delivers its
                // first tick right after start, so a resend is blocked almost at once.
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                // Seconds come from integer division; for example, 42,300 ms left shows 42.
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                // When the 60 seconds run out, the button turns blue and clickable again, so
                // tvCountDown can call initData for a new code.
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(R.string.mine_account_verification_get_code_text);
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };

        timer.start();
    }

    /**
     * 功能描述：点击事件的回调
     * 参数以及返回值说明：
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 倒计时按钮的点击
            case R.id.tvCountDown:
                initData();
                break;
            // 点击下一步的点击
            case R.id.tvCodeCheck:
                String code = mBind.etCode.getText().toString().trim();
                // Only an empty code is rejected here; the 6-character rule is enforced by
                // disabling the button in the watcher.
                if (TextUtils.isEmpty(code)) {
                    showToastyFail(getString(R.string.mine_account_verification_code_hint));
                } else {
                    // The outcome arrives as a CodeLoginEvent carrying TAG.
                    accountModel.codeLogin(phone,code,TAG);
                }
                break;
            case R.id.tvPrivacy:
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), CommunalConstants.AGREEMENT_RELEASE_URL));
                break;
            default:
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
        // This fires when SetPasswordActivity, started with this REQUEST_CODE, returns RESULT_OK;
        // this screen then passes RESULT_OK on and closes, so the chain unwinds together.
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
    public void onGetCodeEvent(GetCodeEvent event) {
        // Events with another request tag belong to other screens and are ignored.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }

        switch (event.getWhat()) {
            //开始加载数据
            case 1:

                break;
            //加载数据成功
            case 2:
                break;
            //加载数据失败
            case 3:
                break;
            default:

                break;
        }
    }

    /**
     * 功能描述：事件注册
     * 参数以及返回值说明：
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeLoginEvent(CodeLoginEvent event) {
        // Filters by TAG like onGetCodeEvent. State 1 disables the check button during the
        // request, state 3 re-enables it and hides the loading view, and state 2 hands off to
        // checkAccountTypeToJump.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }

        switch (event.getWhat()) {
            //开始加载数据
            case 1:
                showLoading();
                mBind.tvCodeCheck.setEnabled(false);
                break;
            //加载数据成功
            case 2:
                showToastySuccess(event.getMessage());
                dismissSoftKeyboard(this);
                checkAccountTypeToJump();
                break;
            //加载数据失败
            case 3:
                showToastyFail(event.getMessage());
                mBind.tvCodeCheck.setEnabled(true);
                hideLoading();
                break;
            default:

                break;
        }
    }

    /**
     * 功能描述：根据帐号类型来进入不同的页面
     * 参数以及返回值说明：
     */
    private void checkAccountTypeToJump() {
        // Routes by the accountType extra. 10002, 10003 and 10004 open SetPasswordActivity with
        // REQUEST_CODE so its RESULT_OK reaches onActivityResult. 10005 closes after 2000 ms. Any
        // other value, including the default 0, leaves the screen as it is.
        switch (accountType) {
            // 设置密码页
            case 10002:
                //注册成功（新注册用户）
                EventTrackUtil.registerSuccessEvent(mContext, phone);
                jumpActivity(SetPasswordActivity.makeRouterBuilder(this.accountType), REQUEST_CODE);
                // Only this case re-enables the button and hides the loading view here; 10003 and
                // 10004 leave both as the start event set them.
                mBind.tvCodeCheck.setEnabled(true);
                hideLoading();
                break;
            case 10003:
                // 设置密码页
                jumpActivity(SetPasswordActivity.makeRouterBuilder(accountType), REQUEST_CODE);
                break;
            case 10004:
                // 设置密码页
                jumpActivity(SetPasswordActivity.makeRouterBuilder(accountType), REQUEST_CODE);
                break;
            // 延时关闭当前页
            case 10005:
                // Waits 2000 ms while the success toast shows, then returns RESULT_OK to the
                // caller and closes.
                new Handler().postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, 2 * 1000);
                break;

            default:
                break;
        }
    }
}
