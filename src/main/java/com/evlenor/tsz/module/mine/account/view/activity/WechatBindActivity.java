/*
 * Binds a phone number to a WeChat login. The user types a number, requests an SMS code, and
 * submits both along with the openId and accessToken passed in. formatPhoneInput groups the number
 * with spaces as it is typed, and onClick strips those spaces before any request. getCode and
 * wechatBinding go through AccountModel tagged with TAG, and the WechatBindingEvent handler drives
 * the loading state and, on success, returns RESULT_OK. A countdown timer blocks re-requesting a
 * code for 60 seconds and is cancelled in onDestroy.
 */
package com.evlenor.tsz.module.mine.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineAccountWechatBindActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.mine.account.event.GetCodeEvent;
import com.evlenor.tsz.module.mine.account.event.WechatBindingEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信绑定手机
 */
@Route(path = "/mine/account/WechatBindActivity")
public class WechatBindActivity extends BaseActivity implements View.OnClickListener {
    public static final String OPEN_ID      = "OPEN_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * 数据加载时候的请求
     */
    protected static final String TAG = "WechatBindActivity";

    /**
     * Packs openId, the access token and the account type into extras that initIntent reads back
     * under the same keys.
     */
    public static Postcard makeRouterBuilder(String openId, String accessToke, int accountType) {
        return ARouter.getInstance()
                .build("/mine/account/WechatBindActivity")
                .withString(OPEN_ID, openId)
                .withString(ACCESS_TOKEN, accessToke)
                .withInt(ACCOUNT_TYPE, accountType);
    }

    /**
     * 必填参数
     */
    String        openId;
    String        accessToken;
    /**
     * 倒计时逻辑
     */
    private final int INTERVAL           = 1 * 1000;
    private final int SMS_TIME           = 60 * 1000;
    /**
     * Null until the first code request; actionCountDown replaces it on each request.
     */
    private CountDownTimer timer;
    /**
     * 账户类型
     */
    int           accountType            = 0;
    /**
     * 请求返回码
     */
    public static final int REQUEST_CODE = 0x6f;

    /**
     * 数据加载类
     */
    AccountModel            accountModel;
    /**
     * DataBinding
     */
    MineAccountWechatBindActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_wechat_bind_activity, null, false);
        setCenterView(mBind.getRoot());
        accountModel = new AccountModel(mContext.getApplicationContext());
        // 获取上个界面传过来的数据
        initIntent();
        // 页面设置
        initUI();
    }

    /**
     * 功能描述：获取上个页面传递的相关数据
     * 参数以及返回值说明：
     */
    private void initIntent() {
        Intent intent = getIntent();
        openId = intent.getStringExtra(OPEN_ID);
        accessToken = intent.getStringExtra(ACCESS_TOKEN);
        // Defaults to 0 when the caller omits ACCOUNT_TYPE.
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0);
    }

    /**
     * 功能描述：加载CenterView
     * 参数以及返回值说明：
     */
    private void initUI() {
        // etMobile gets the space-grouping watcher. Only etCode gates the submit button, so an
        // empty number is caught in onClick instead.
        formatPhoneInput(mBind.etMobile);
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled once the code has 6 or more characters, and the background is
                // swapped along with the state; for example, 5 characters keeps it disabled and
                // light.
                if (mBind.etCode.length() >= 6) {
                    mBind.tvBindSubmit.setEnabled(true);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvBindSubmit.setEnabled(false);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBind.tvCountDown.setOnClickListener(this);
        mBind.tvBindSubmit.setOnClickListener(this);
        mBind.tvPrivacy.setOnClickListener(this);
    }

    /**
     * 功能描述：手机的限制器
     * 参数以及返回值说明：
     */
    public void formatPhoneInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is nothing to format for empty text, for example after the field is
                // cleared.
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder(s.toString());

                // Only insertions (before == 0) append a space at 3 or 8 characters, so typing
                // "138" becomes "138 " and "138 0013" becomes "138 0013 ". Deletions skip this, so
                // backspacing "138 " to "138" is not undone.
                if (before == 0 && (sb.length() == 3 || sb.length() == 8)) {
                    sb.append(' ');
                }

                // Repairs a group whose space is missing. At lengths 4 and 9 a space must come
                // before the last digit, so "1380" becomes "138 0".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }

                // setText fires this watcher again. On that pass the text already matches (for
                // example "138 ", length 4 ending in a space), so no further setText happens and
                // the recursion stops.
                if (!sb.toString().equals(s.toString())) {
                    int index = sb.length();
                    editText.setText(sb.toString());
                    // The cursor moves to the end of the new text, for example position 4 for "138
                    // ".
                    editText.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 功能描述：加载数据
     * 参数以及返回值说明：
     */
    public void initData(String phone) {
        // An empty number sends nothing, starts no countdown and shows no message.
        if (!TextUtils.isEmpty(phone)) {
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
        // Uses the same 60000 ms total and 1000 ms tick as VerificationActivity.
        timer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Making the button unclickable on every tick blocks new code requests until
                // onFinish. The seconds shown use integer division, so 30,500 ms shows 30.
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                mBind.tvCountDown.setClickable(true);
                // After 60 seconds the button is blue and clickable again.
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(R.string.mine_account_verification_get_code_text);
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };

        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops callbacks that would update views after destruction; the null check
        // covers the case where no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 功能描述：点击事件的回调
     * 参数以及返回值说明：
     */
    @Override
    public void onClick(View v) {
        // 获取手机号码
        String phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
        // phone is read once with all spaces removed, so "138 0013 8000" becomes "13800138000",
        // and it serves both the code request and the binding.
        switch (v.getId()) {
            // 倒计时按钮的点击
            case R.id.tvCountDown:
                initData(phone);
                break;
            // 点击下一步的点击
            case R.id.tvBindSubmit:
                // The number is checked before the code; each empty field gets its own toast and
                // sends no request.
                if (TextUtils.isEmpty(phone)) {
                    showToastyFail(getString(R.string.mine_account_start_empty_mobile_text));
                } else {
                    String code = mBind.etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToastyFail(getString(R.string.mine_account_verification_code_hint));
                    } else {
                        // Sends openId, accessToken, the unspaced phone and the trimmed code; the
                        // result arrives as a WechatBindingEvent carrying TAG.
                        accountModel.wechatBinding(openId, accessToken, phone, code, TAG);
                    }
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
     * 功能描述：从其他页面获取到的回调
     * 参数以及返回值说明：
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for REQUEST_CODE from a child screen closes this one with RESULT_OK too.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 功能描述：获取验证码后的返回值
     * 参数以及返回值说明：
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        // Drops events whose request tag is not TAG.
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
     * 功能描述：微信绑定手机的返回
     * 参数以及返回值说明：
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeLoginEvent(WechatBindingEvent event) {
        // Despite its name, this handles WechatBindingEvent; binding events from other screens are
        // dropped by the tag check.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }

        switch (event.getWhat()) {
            //开始加载数据
            case 1:
                // A disabled view receives no clicks, so submit cannot start a second binding call
                // while the request runs.
                mBind.tvBindSubmit.setEnabled(false);
                showLoading();
                break;
            //加载数据成功
            case 2:
                // Success re-enables the button and hides the loading view, then closes at once
                // with RESULT_OK and no toast.
                mBind.tvBindSubmit.setEnabled(true);
                hideLoading();
                setResult(RESULT_OK);
                finish();
                break;
            //加载数据失败
            case 3:
                // On failure the button and loading view are restored so the user can retry, and
                // the event's message is shown.
                mBind.tvBindSubmit.setEnabled(true);
                hideLoading();
                showToastyFail(event.getMessage());
                break;
            default:

                break;
        }
    }

    /**
     * 功能描述：根据不同的账户类型来跳转不同的页面
     * 参数以及返回值说明：
     */
    private void checkAccountTypeToJump() {
        // Returns RESULT_OK and finishes only for account type 10007; any other value does
        // nothing.
        switch (accountType) {
            case 10007:
                setResult(RESULT_OK);
                finish();
                break;
            default:

                break;
        }
    }
}
