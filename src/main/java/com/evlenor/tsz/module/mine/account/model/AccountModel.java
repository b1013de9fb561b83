/*
 * Runs the account network calls (login by password, code or WeChat, registration check, SMS code,
 * password setting, logout and account deletion) and reports each one over EventBus. Each public
 * method creates a fresh event and posts it once as started. It then subscribes the Retrofit call
 * on the io scheduler and reposts the same mutated event as a success or a failure. Password flows
 * take two calls in sequence: the salt request must succeed before the hashed password is sent.
 * Callbacks that touch AccountMMKV run before the success post, so subscribers that read the store
 * see the new state.
 */
package com.evlenor.tsz.module.mine.account.model;

import android.content.Context;
import android.text.TextUtils;

import com.evlenor.business.base.BaseModel;
import com.evlenor.framework.event.BaseEvent;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.event.CheckRegisterEvent;
import com.evlenor.tsz.module.mine.account.event.CodeLoginEvent;
import com.evlenor.tsz.module.mine.account.event.DeleteAccountEvent;
import com.evlenor.tsz.module.mine.account.event.GetCodeEvent;
import com.evlenor.tsz.module.mine.account.event.LogoutEvent;
import com.evlenor.tsz.module.mine.account.event.PwdLoginEvent;
import com.evlenor.tsz.module.mine.account.event.SetPasswordEvent;
import com.evlenor.tsz.module.mine.account.event.WechatBindingEvent;
import com.evlenor.tsz.module.mine.account.event.WechatLoginEvent;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 登录、注册、密码与账号
 * 事件状态 what: 1 开始请求, 2 请求成功, 3 请求失败
 * 密码登录、验证码登录、微信绑定手机号成功后，在发出成功事件之前把账号（含 accessToken）存入 AccountMMKV；
 * 密码不以明文发送：先取该手机号的盐值，发送 SHA-256(盐值 + 密码)
 */
public class AccountModel extends BaseModel {
    /**
     * Retrofit proxy built once per model from the global Retrofit instance; every request method
     * goes through it.
     */
    AccountApi api;

    public AccountModel(Context context) {
        super(context);
        api = HttpRetrofit.getGlobalRetrofit(context).create(AccountApi.class);
    }

    /**
     * 检查手机号是否注册、是否设置了密码
     */
    public void checkRegister(String phone, String tag) {
        CheckRegisterEvent event = new CheckRegisterEvent();
        start(event, tag);
        request(api.checkRegister(body("phone", phone)), event, null);
    }

    /**
     * 密码登录
     */
    public void pwdLogin(String phone, String password, String tag) {
        PwdLoginEvent event = new PwdLoginEvent();
        start(event, tag);
        // The salt call gets its own callback. Only its success triggers the login call, and its
        // failure posts the same event as failed, so subscribers see one start and one outcome
        // either way.
        api.getEncrypt(body("phone", phone)).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int code, String message, String salt) {
                // For example, salt "ab" and password "123" send the SHA-256 of "ab123" as 64
                // lowercase hex characters.
                request(api.pwdLogin(body("phone", phone, "password", encrypt(salt, password))), event, AccountModel::saveLogin);
            }

            @Override
            public void onFail(int code, String message) {
                fail(event, code, message);
            }
        });
    }

    /**
     * 微信登录（已绑定手机号时由登录页保存账号）
     */
    public void wechatLogin(String openId, String accessToken, String tag) {
        WechatLoginEvent event = new WechatLoginEvent();
        start(event, tag);
        // No success callback is passed, so a WeChat login response never touches AccountMMKV
        // here.
        request(api.wechatLogin(body("openId", openId, "accessToken", accessToken)), event, null);
    }

    /**
     * 微信绑定手机号
     */
    public void wechatBinding(String openId, String accessToken, String phone, String code, String tag) {
        WechatBindingEvent event = new WechatBindingEvent();
        start(event, tag);
        request(api.wechatBinding(body("openId", openId, "accessToken", accessToken, "phone", phone, "code", code)),
                event, AccountModel::saveLogin);
    }

    /**
     * 获取短信验证码
     */
    public void getCode(String phone, String tag) {
        GetCodeEvent event = new GetCodeEvent();
        start(event, tag);
        request(api.getCode(body("phone", phone)), event, null);
    }

    /**
     * 验证码登录（未注册的手机号自动注册）
     */
    public void codeLogin(String phone, String code, String tag) {
        CodeLoginEvent event = new CodeLoginEvent();
        start(event, tag);
        request(api.codeLogin(body("phone", phone, "code", code)), event, AccountModel::saveLogin);
    }

    /**
     * 为当前登录的账号设置密码
     */
    public void setPassword(String password, String tag) {
        SetPasswordEvent event = new SetPasswordEvent();
        start(event, tag);
        // The phone is read from the stored account at call time, so this needs an account saved
        // beforehand.
        String phone = AccountMMKV.getAccount().getPhone();
        api.getEncrypt(body("phone", phone)).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int code, String message, String salt) {
                // The account is re-read when the response arrives rather than reusing an earlier
                // copy, and only passwordSet is changed before it is saved back.
                request(api.setPassword(body("password", encrypt(salt, password))), event, data -> {
                    AccountBean accountBean = AccountMMKV.getAccount();
                    accountBean.passwordSet = true;
                    AccountMMKV.saveAccount(accountBean);
                });
            }

            @Override
            public void onFail(int code, String message) {
                fail(event, code, message);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(String tag) {
        LogoutEvent event = new LogoutEvent();
        start(event, tag);
        request(api.logout(), event, null);
    }

    /**
     * 账号注销：成功后本地账号随之清除
     */
    public void deleteAccount(String code, String tag) {
        DeleteAccountEvent event = new DeleteAccountEvent();
        start(event, tag);
        request(api.deleteAccount(body("code", code)), event, data -> AccountMMKV.clean());
    }

    /**
     * Hook that request runs with the response data before the success event is posted; null means
     * there is nothing to run.
     */
    private interface OnSuccess<T> {
        void run(T data);
    }

    private static void saveLogin(AccountBean accountBean) {
        // A response without an access token leaves the stored account unchanged, yet request
        // still posts the success event.
        if (accountBean != null && !TextUtils.isEmpty(accountBean.getAccessToken())) {
            AccountMMKV.saveAccount(accountBean);
        }
    }

    /**
     * Marks the event as started (what 1) and posts it. Because the same object is reused for the
     * later success or failure post, the tag set here travels with the outcome as well.
     */
    private static void start(BaseEvent<?, String> event, String tag) {
        event.setRequestTag(tag);
        event.setWhat(1);
        EventBus.getDefault().post(event);
    }

    /**
     * The failure state (what 3) carries the server code and puts the message both in arg4 and in
     * message.
     */
    private static void fail(BaseEvent<?, String> event, int code, String message) {
        event.setWhat(3);
        event.setCode(code);
        event.setArg4(message);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    /**
     * The event bound is ? super T, so events typed with Object data, such as logout or deletion,
     * accept any response type.
     */
    private static <T> void request(Flowable<BaseResponse<T>> flowable, BaseEvent<? super T, String> event, OnSuccess<T> onSuccess) {
        flowable.subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<T>() {
            @Override
            public void onSuccess(int code, String message, T data) {
                if (onSuccess != null) {
                    onSuccess.run(data);
                }
                // Success is what 2, with the code, the message and the data in arg3.
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(int code, String message) {
                fail(event, code, message);
            }
        });
    }

    /**
     * JSON 请求体，参数为 key, value, key, value ...
     */
    private static RequestBody body(String... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // Pairs are read two at a time and a trailing key without a value is dropped; for
            // example, ("phone", "p1", "code") yields {"phone":"p1"}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the body is sent with whatever pairs were added
            // before it.
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * SHA-256(盐值 + 密码)，十六进制小写
     */
    static String encrypt(String salt, String password) {
        try {
            // A null salt is treated as empty, so the digest then covers the password alone.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(((salt == null ? "" : salt) + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255 so each byte prints as exactly two hex
                // digits; for example, -1 becomes 255 and prints as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on Java platforms, so its absence is reported as a
            // state error rather than a checked failure.
            throw new IllegalStateException(e);
        }
    }
}
