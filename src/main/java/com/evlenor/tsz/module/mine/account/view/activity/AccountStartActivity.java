/*
 * Runs the sign-in screen. The user types a phone number, and a registration check then either
 * shows the in-page password panel or opens a verification-code screen; password and WeChat logins
 * are sent through AccountModel. Requests go out through the model objects, and their answers come
 * back as EventBus events that this class subscribes to. Each event carries the request tag and a
 * what code: 1 before the request, 2 on success, 3 on failure. After a successful sign-in, the
 * stored AccountJumpBean decides what happens next: load the user's house, load a menu entry, or
 * route to a saved target, and then finish. The accountType field tracks which flow is active and
 * is shared by onClick, switchModelAnim, onBackPressed and the registration-check handler.
 */
package com.evlenor.tsz.module.mine.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.analysis.utils.EventTrackUtil;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MineAccountStartActivityBinding;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.main.event.GetMenuEvent;
import com.evlenor.tsz.module.category.main.model.CategoryModel;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.HomeFragment;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.event.GetUsingHouseEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.home.news.event.RefreshCommunityEvent;
import com.evlenor.tsz.module.home.news.view.activity.CommunityActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.MineFragment;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.bean.CheckRegisterBean;
import com.evlenor.tsz.module.mine.account.event.CheckRegisterEvent;
import com.evlenor.tsz.module.mine.account.event.PwdLoginEvent;
import com.evlenor.tsz.module.mine.account.event.WechatLoginEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @packagename: com.evlenor.tsz.module.mine.account.view.activity
 * @description: 账号登陆注册模块-->账号开始页
 */
@Route(path = "/mine/account/AccountStartActivity")
public class AccountStartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the request tag to every model call and compared in every subscriber, so each
     * handler acts only on answers to requests this screen made itself.
     */
    protected static final String TAG = AccountStartActivity.class.getSimpleName();

    /**
     * Sent with the VerificationActivity and WechatBindActivity launches; onActivityResult
     * continues the post-login flow only when this code comes back together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 111;

    MineAccountStartActivityBinding mBind;

    /**
     * 账号模块
     */
    AccountModel accountModel;
    /**
     * Used only after login, to ask for the user's current house when the stored jump needs a
     * bound house.
     */
    BindingModel bindingModel;
    /**
     * Used to load a menu entry when the stored jump names a menu id; the reply arrives in
     * onGetMenuEvent.
     */
    CategoryModel categoryModel;

    /**
     * 0 无密码页面，10001密码页，10002注册输验证码页，10003登陆验证码页，10004忘记密码验证码页，10005验证码登陆页
     */
    int accountType = 0;

    /**
     * 手机号
     */
    String phone;
    /**
     * 密码
     */
    String password;
    /**
     * 微信openId
     */
    String openId;
    /**
     * 微信授权token
     */
    String accessToken;

    /**
     * Filled from the WeChat authorization callback along with openId and accessToken; only openId
     * and accessToken are passed on in this class, to wechatLogin and to WechatBindActivity.
     */
    long expirationTime;
    String refreshToken;
    /**
     * 房屋信息
     */
    HouseBean houseBean;

    /**
     * 构建跳转本页面的路由
     */
    public static Postcard makeRouterBuilder() {
        // The path string must match the @Route value on this class, or the router cannot resolve
        // the page.
        return ARouter.getInstance().build("/mine/account/AccountStartActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to the base class's setCenterView instead of
        // setContentView.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_start_activity, null, false);
        setCenterView(mBind.getRoot());

        // The models get the application context, so they hold no reference to this activity.
        accountModel = new AccountModel(mContext.getApplicationContext());
        bindingModel = new BindingModel(mContext.getApplicationContext());
        categoryModel = new CategoryModel(mContext.getApplicationContext());
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        mBind.tvForgetPassword.setOnClickListener(this);
        mBind.tvCodeLogin.setOnClickListener(this);
        mBind.tvNext.setOnClickListener(this);
        mBind.tvLogin.setOnClickListener(this);
        mBind.tvPrivacy.setOnClickListener(this);

        // Giving focus to the hint text keeps the phone field from starting out focused.
        mBind.tvAccountHint.setFocusable(true);
        mBind.tvAccountHint.setFocusableInTouchMode(true);
        mBind.tvAccountHint.requestFocus();

        formatPhoneInput(mBind.etMobile);

        // The password starts masked and the eye box unchecked, so the two states agree before the
        // first toggle.
        mBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBind.cbPasswordEye.setChecked(false);
        mBind.cbPasswordEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBind.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so the cursor is put
                // back at the end of the text in both branches.
                mBind.etPassword.setSelection(mBind.etPassword.getText().length());
            } else {
                mBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBind.etPassword.setSelection(mBind.etPassword.getText().length());
            }
        });
        mBind.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //密码长度不少于6位时才可点击登录
                if (mBind.etPassword.length() >= 6) {
                    // The check uses the raw length, spaces included; for example, 5 characters
                    // leave the button disabled with the light background, and a sixth enables it
                    // with the dark one.
                    mBind.tvLogin.setEnabled(true);
                    mBind.tvLogin.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvLogin.setEnabled(false);
                    mBind.tvLogin.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBind.ivWechat.setOnClickListener(this);
    }

    /**
     * 格式化输入框
     */
    public void formatPhoneInput(EditText editText) {
        // Formats the number into 3-4-4 groups while the user types, for example 13812345678 shown
        // as 138 1234 5678. The Next button is enabled only when the digits alone number eleven.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With an empty field the method returns before the button-state update, so the
                // button keeps whatever state it had after the previous edit.
                if (null == s || s.length() == 0) return;
                StringBuilder sb = new StringBuilder(s.toString());
                // before == 0 means characters were added, not removed. Typing the third digit
                // turns 138 into 138 followed by a space, and the eighth turns 138 1234 into 138
                // 1234 followed by a space. Deleting never appends, so backspace can remove a
                // separator.
                if (before == 0) {
                    if (sb.length() == 3 || sb.length() == 8) {
                        sb.append(' ');
                    }
                }
                // Covers text that reaches 4 or 9 characters with a digit in the separator slot,
                // for example after the user deletes a space and types again. The text 1381
                // becomes 138 1 by inserting the space before the last character.
                if (sb.length() == 4 || sb.length() == 9) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                // setText calls this watcher again; on that second pass the text already equals
                // the built string, so no further setText happens and the recursion stops.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    // The cursor is moved to the end because setText would otherwise leave it at
                    // the start of the new text.
                    editText.setSelection(sb.toString().length());
                }
                // Spaces are removed before counting, so 138 1234 5678 counts as 11 and enables
                // Next; 10 or 12 digits leave it disabled.
                if (editText.getText().toString().replace(" ", "").length() == 11) {
                    mBind.tvNext.setEnabled(true);
                    mBind.tvNext.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvNext.setEnabled(false);
                    mBind.tvNext.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                // Spaces are stripped so the model gets digits only. The phone field is kept and
                // reused by the password login, the verification-code routes and every
                // loginSuccessEvent call.
                phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    showToastyFail(getString(R.string.mine_account_start_empty_mobile_text));
                    return;
                }
                // The answer arrives in onCheckRegisterEvent, which sets accountType and picks the
                // next panel or screen.
                accountModel.checkRegister(phone, TAG);
                break;
            case R.id.tvLogin:
                // Uses the phone number captured by the earlier Next step; the login result
                // arrives in onPwdLoginEvent.
                password = mBind.etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToastyFail(getString(R.string.mine_account_start_empty_password_text));
                    return;
                }
                accountModel.pwdLogin(phone, password, TAG);
                break;
            case R.id.ivWechat://微信登录
                // The button is disabled and loading is shown to block repeated authorization.
                // They are restored by setWXImageStatus on the non-success callbacks, or by
                // onWechatLoginEvent once the login request answers.
                mBind.ivWechat.setEnabled(false);
                showLoading();
                ShareUtils.getInstance(mContext).actionaAthorize(Wechat.Name, new ShareUtils.OnAuthorizeInterface() {
                    @Override
                    public void onAuthorizeSuccess(String openId, String accessToken, long expirationTime, String refreshToken) {
                        // The tokens are stored on the activity because onWechatLoginEvent later
                        // passes openId and accessToken to the WeChat bind screen. The success
                        // callback does not restore the button itself; the login events do that.
                        AccountStartActivity.this.openId = openId;
                        AccountStartActivity.this.accessToken = accessToken;
                        AccountStartActivity.this.expirationTime = expirationTime;
                        AccountStartActivity.this.refreshToken = refreshToken;
                        accountModel.wechatLogin(AccountStartActivity.this.openId, AccountStartActivity.this.accessToken, TAG);
                    }

                    @Override
                    public void onGetUserInfoSuccess(String openId, String userName, int sex, String imgUrl) {
                        // setWXImageStatus wraps its work in runOnUiThread, so these authorization
                        // callbacks can restore the button from any thread.
                        setWXImageStatus();
                    }

                    @Override
                    public void onRemoveAuthorize(String openId) {
                        setWXImageStatus();
                    }

                    @Override
                    public void onError(String action) {
                        setWXImageStatus();
                    }

                    @Override
                    public void onCancel(String action) {
                        setWXImageStatus();
                    }
                });
                //定义普通事件
                MobclickAgent.onEvent(mContext, "click_login_wechat");
                break;
            case R.id.tvForgetPassword://忘记密码
                // 10004 opens the verification screen in forgot-password mode, with the phone from
                // the Next step; its result returns through onActivityResult.
                accountType = 10004;
                jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE);
                break;
            case R.id.tvCodeLogin://验证码登录
                // 10005 opens the verification screen for code login; a RESULT_OK answer continues
                // in onActivityResult just as the forgot-password flow does.
                accountType = 10005;
                jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE);
                break;
            case R.id.tvPrivacy://隐私政策
                // Opened without a request code, so returning from the agreement page triggers no
                // post-login handling.
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), CommunalConstants.AGREEMENT_RELEASE_URL));
                break;
            default:
                break;
        }
    }

    /**
     * Restores the WeChat button and hides the loading view on the UI thread, for every
     * authorization outcome except success.
     */
    private void setWXImageStatus() {
        runOnUiThread(() -> {
            mBind.ivWechat.setEnabled(true);
            hideLoading();
        });
    }

    /**
     * 显示登录注册切换输入框动画
     */
    private void switchModelAnim() {
        // For 10001, the phone panel slides out to the left while the password panel enters from
        // the right, and the password field takes focus. The else branch plays the reverse
        // animations.
        if (accountType == 10001) {//密码登陆
            mBind.tvAccountHint.setText(getString(R.string.mine_account_start_please_input_password));
            mBind.tvAccountSubHint.setVisibility(View.INVISIBLE);
            mBind.rlAccountStart.setVisibility(View.GONE);
            mBind.rlPasswordLogin.setVisibility(View.VISIBLE);
            mBind.rlAccountStart.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.tvAccountSubHint.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rlPasswordLogin.setAnimation(AnimationUtils.makeInAnimation(this, false));
            mBind.etPassword.setFocusable(true);
            mBind.etPassword.setFocusableInTouchMode(true);
            mBind.etPassword.requestFocus();
        } else {
            mBind.tvAccountHint.setText(getString(R.string.mine_account_start_please_input_mobile));
            mBind.tvAccountSubHint.setVisibility(View.VISIBLE);
            mBind.rlPasswordLogin.setVisibility(View.GONE);
            mBind.rlAccountStart.setVisibility(View.VISIBLE);
            mBind.rlPasswordLogin.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.tvAccountSubHint.setAnimation(AnimationUtils.makeInAnimation(this, true));
            mBind.rlAccountStart.setAnimation(AnimationUtils.makeInAnimation(this, true));
            // Any type other than 10001 resets to 0, so a later back press closes the screen
            // instead of switching panels again.
            accountType = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the password panel returns to the phone panel instead of closing. accountType
        // is reset first so that switchModelAnim takes its else branch.
        if (accountType == 10001) {
            accountType = 0;
            switchModelAnim();
        } else {
            finish();
            // The keyboard is dismissed after finish() so it does not stay on screen over the
            // previous page.
            dismissSoftKeyboard(AccountStartActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the verification or WeChat bind screen reports success, and follows the same
        // routing as the delayed step in onPwdLoginEvent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            AccountJumpBean accountJumpBean = AccountJumpMMKV.getAccountJump();
            // If the stored jump needs a bound house, routing waits for getUsingHouse; its reply
            // in onGetUsingHouseEvent finishes the flow.
            if (accountJumpBean.isNeedBindHouse()) {
                bindingModel.getUsingHouse(TAG, true);
            } else {
                // Without a menu id, the saved target is opened when either an activity name or an
                // H5 URL is present, and the stored jump is cleaned so it is not replayed. The
                // screen then finishes and MainActivity is told to refresh. With a menu id, the
                // menu is loaded first and onGetMenuEvent continues.
                if (TextUtils.isEmpty(accountJumpBean.getMenuId())) {
                    if (!TextUtils.isEmpty(accountJumpBean.getTargetActivity()) || !TextUtils.isEmpty(accountJumpBean.getH5Url())) {
                        jumpActivity(RouterActionJump.getArouter(accountJumpBean.getTargetActivity(), accountJumpBean.getClientType(), accountJumpBean.getTitle(), accountJumpBean.getH5Url(), false, accountJumpBean.getExtraParameter()));
                        AccountJumpMMKV.clean();
                    }
                    //登录成功
                    EventTrackUtil.loginSuccessEvent(mContext, phone);
                    finish();
                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                } else {
                    categoryModel.getMenu(accountJumpBean.getMenuId(), TAG);
                }
            }
        }
    }

    /**
     * 避免过快点击操作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. Returning true consumes a fast repeat press before it
        // reaches any child view, so no click fires for that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRegisterEvent(CheckRegisterEvent registerEvent) {
        // Events from other screens share this bus, so anything not tagged with TAG is ignored.
        if (registerEvent.getRequestTag().equals(TAG)) {
            switch (registerEvent.getWhat()) {
                case 1://请求之前
                    break;
                case 2://请求成功
                    CheckRegisterBean result = registerEvent.getData();
                    // Registered with a password set gives 10001 and the in-page password panel.
                    // Registered without a password gives 10003, the code-login screen. Not
                    // registered gives 10002, the registration-code screen.
                    if (result.isPhoneRegister()) {//已注册去登录
                        //定义普通事件
                        MobclickAgent.onEvent(mContext, "click_login");
                        if (result.isPasswordSet()) {//已设置密码
                            accountType = 10001;
                            switchModelAnim();
                            // This break leaves the switch, so the password case skips the
                            // verification-screen jump below.
                            break;
                        } else {
                            accountType = 10003;
                        }
                    } else {//未注册自动去注册
                        accountType = 10002;
                        //定义普通事件
                        MobclickAgent.onEvent(mContext, "click_register");
                    }
                    // Reached only for 10002 and 10003; the phone number goes with the route, and
                    // the result comes back with REQUEST_CODE.
                    jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE);
                    break;
                case 3://请求失败
                    showToastyFail(registerEvent.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPwdLoginEvent(PwdLoginEvent loginEvent) {
        if (loginEvent.getRequestTag().equals(TAG)) {
            switch (loginEvent.getWhat()) {
                case 1://请求之前
                    break;
                case 2://请求成功
                    // Sets the shared login flag on MainActivity as soon as the password login
                    // succeeds, before any routing.
                    MainActivity.isLogin = true;
                    AccountBean accountBean = loginEvent.getData();
                    showToastySuccess(loginEvent.getMessage());
                    dismissSoftKeyboard(this);
                    // The login button stays disabled so the password cannot be sent again during
                    // the 1500 ms pause, which leaves the success toast visible before navigating.
                    mBind.tvLogin.setEnabled(false);
                    // The subscriber runs on the main thread, so this Handler posts back to the
                    // main looper. The delayed body repeats the routing used in onActivityResult.
                    new Handler().postDelayed(() -> {
                        AccountJumpBean accountJumpBean = AccountJumpMMKV.getAccountJump();
                        if (accountJumpBean.isNeedBindHouse()) {
                            bindingModel.getUsingHouse(TAG, true);
                        } else {
                            if (TextUtils.isEmpty(accountJumpBean.getMenuId())) {
                                if (!TextUtils.isEmpty(accountJumpBean.getTargetActivity()) || !TextUtils.isEmpty(accountJumpBean.getH5Url())) {
                                    jumpActivity(RouterActionJump.getArouter(accountJumpBean.getTargetActivity(), accountJumpBean.getClientType(), accountJumpBean.getTitle(), accountJumpBean.getH5Url(), false, accountJumpBean.getExtraParameter()));
                                    AccountJumpMMKV.clean();
                                }
                                //登录成功
                                EventTrackUtil.loginSuccessEvent(mContext, phone);
                                finish();
                                EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                            } else {
                                categoryModel.getMenu(accountJumpBean.getMenuId(), TAG);
                            }
                        }
                    }, 1500);
                    break;
                case 3://请求失败
                    showToastyFail(loginEvent.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent loginEvent) {
        if (loginEvent.getRequestTag().equals(TAG)) {
            switch (loginEvent.getWhat()) {
                case 1://请求之前
                    // Loading stays visible until the success or failure branch hides it and
                    // re-enables the WeChat button.
                    showLoading();
                    break;
                case 2://请求成功
                    hideLoading();
                    mBind.ivWechat.setEnabled(true);
                    MainActivity.isLogin = true;
                    AccountBean result = loginEvent.getData();
                    dismissSoftKeyboard(this);
                    // An account with no bound phone goes to WechatBindActivity with openId,
                    // accessToken and type 10007; a successful bind comes back through
                    // onActivityResult.
                    if (!result.isBindedPhone()) {//未绑定手机去绑定页面
                        jumpActivity(WechatBindActivity.makeRouterBuilder(openId, accessToken, 10007), REQUEST_CODE);
                    } else {//已绑定直接登录
                        // The account is saved only when the response carries a non-empty access
                        // token.
                        if (!TextUtils.isEmpty(result.getAccessToken())) {
                            AccountMMKV.saveAccount(result);
                        }
                        showToastySuccess(loginEvent.getMessage());
                        // The login button is disabled here too, for the 1500 ms before routing,
                        // which then follows the same steps as the password path.
                        mBind.tvLogin.setEnabled(false);
                        new Handler().postDelayed(() -> {
                            AccountJumpBean accountJumpBean = AccountJumpMMKV.getAccountJump();
                            if (accountJumpBean.isNeedBindHouse()) {
                                bindingModel.getUsingHouse(TAG, true);
                            } else {
                                if (TextUtils.isEmpty(accountJumpBean.getMenuId())) {
                                    if (!TextUtils.isEmpty(accountJumpBean.getTargetActivity()) || !TextUtils.isEmpty(accountJumpBean.getH5Url())) {
                                        jumpActivity(RouterActionJump.getArouter(accountJumpBean.getTargetActivity(), accountJumpBean.getClientType(), accountJumpBean.getTitle(), accountJumpBean.getH5Url(), false, accountJumpBean.getExtraParameter()));
                                        AccountJumpMMKV.clean();
                                    }
                                    finish();
                                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                                } else {
                                    categoryModel.getMenu(accountJumpBean.getMenuId(), TAG);
                                }
                            }
                        }, 1500);
                    }
                    break;
                case 3://请求失败
                    hideLoading();
                    mBind.ivWechat.setEnabled(true);
                    showToastyFail(loginEvent.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent houseEvent) {
        if (houseEvent.getRequestTag().equals(TAG)) {
            switch (houseEvent.getWhat()) {
                case 1://请求之前
                    showLoading();
                    break;
                case 2://请求成功
                    // Stored so later code can see the house returned for the signed-in user; null
                    // means no house is bound.
                    houseBean = houseEvent.getData();
                    //通知我的页面刷新
                    EventBus.getDefault().post(new ActionRefreshEvent(MineFragment.TAG));
                    // With a house, Home refreshes with false and the binding flag is set. A
                    // target equal to the CommunityActivity simple name gets RefreshCommunityEvent
                    // and finishes without routing; any other target uses the menu and jump rules.
                    if (houseBean != null) {
                        EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG, false));
                        MainActivity.isBindingHouse = true;
                        if (AccountJumpMMKV.getAccountJump().getTargetActivity().equals(CommunityActivity.class.getSimpleName())) {
                            EventBus.getDefault().post(new RefreshCommunityEvent());
                            //登录成功
                            EventTrackUtil.loginSuccessEvent(mContext, phone);
                            finish();
                        } else {
                            AccountJumpBean accountJumpBean = AccountJumpMMKV.getAccountJump();
                            if (TextUtils.isEmpty(accountJumpBean.getMenuId())) {
                                if (!TextUtils.isEmpty(accountJumpBean.getTargetActivity()) || !TextUtils.isEmpty(accountJumpBean.getH5Url())) {
                                    jumpActivity(RouterActionJump.getArouter(accountJumpBean.getTargetActivity(), accountJumpBean.getClientType(), accountJumpBean.getTitle(), accountJumpBean.getH5Url(), false, accountJumpBean.getExtraParameter()));
                                    AccountJumpMMKV.clean();
                                }
                                //登录成功
                                EventTrackUtil.loginSuccessEvent(mContext, phone);
                                finish();
                            } else {
                                categoryModel.getMenu(accountJumpBean.getMenuId(), TAG);
                            }
                        }
                    } else {//未绑定房屋：目标为社区时跳转选择小区页
                        if (AccountJumpMMKV.getAccountJump().getTargetActivity().equals(CommunityActivity.class.getSimpleName())) {
                            MainActivity.isBindingHouse = false;
                            EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG, false));
                            //登录成功
                            EventTrackUtil.loginSuccessEvent(mContext, phone);
                            finish();
                            jumpActivity(EstateSelectActivity.makeRouterBuilder(""));
                        } else {
                            MainActivity.isBindingHouse = false;
                            EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG, true));

                            //登录成功
                            EventTrackUtil.loginSuccessEvent(mContext, phone);
                            finish();
                        }
                    }
                    hideLoading();
                    break;
                case 3://请求失败
                    // On failure the shared login and binding flags are cleared, but the login
                    // event is still recorded and the screen still finishes. Home and Mine are
                    // refreshed and showBindingDialog is called.
                    MainActivity.isLogin = false;
                    MainActivity.isBindingHouse = false;
                    houseBean = null;
                    //登录成功
                    EventTrackUtil.loginSuccessEvent(mContext, phone);
                    finish();
                    EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG, true));
                    EventBus.getDefault().post(new ActionRefreshEvent(MineFragment.TAG));
                    showBindingDialog();
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent menuEvent) {
        if (menuEvent.getRequestTag().equals(TAG)) {
            switch (menuEvent.getWhat()) {
                case 1://请求之前
                    showLoading();
                    break;
                case 2://请求成功
                    hideLoading();
                    MenuBean menuBean = menuEvent.getData();
                    // Only a positive menu id routes, cleans the stored jump and finishes; an id
                    // of 0 or below hides loading and leaves this screen open.
                    if (menuBean.getId() > 0) {
                        jumpActivity(RouterActionJump.getArouter(menuBean.getAndroidActivity(), menuBean.getClientType(), menuBean.getMenuName(), menuBean.getH5Url(), false, menuBean.getExtraParameter()));
                        AccountJumpMMKV.clean();
                        EventTrackUtil.loginSuccessEvent(mContext, phone);
                        finish();
                        EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                    }
                    break;
                case 3://请求失败
                    hideLoading();
                    // A failed menu lookup still counts as a completed login: the event is
                    // recorded, the screen finishes and MainActivity refreshes, but no target is
                    // opened.
                    EventTrackUtil.loginSuccessEvent(mContext, phone);
                    finish();
                    //通知主页面刷新
                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                    break;
                default:
                    break;
            }
        }
    }
}
