/*
 * Declares the Retrofit endpoints for the account module: phone code, password and WeChat login,
 * WeChat binding, sending verification codes, fetching a password salt, setting a password,
 * checking a phone's registration, logging out and cancelling the account. Every method issues a
 * POST and returns an RxJava Flowable wrapping a BaseResponse. The login and binding calls yield
 * an AccountBean, the code and salt calls a String, and the registration check a
 * CheckRegisterBean. All methods except logout send a RequestBody built by the caller.
 */
package com.evlenor.tsz.module.mine.account.api;

import androidx.annotation.Nullable;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.bean.CheckRegisterBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface. Only checkRegister fixes a JSON Content-Type header; the other calls take their
 * media type from the supplied RequestBody.
 */
public interface AccountApi {
    /**
     * 验证码登录
     */
    @POST("app/login/phone/verification/code")
    Flowable<BaseResponse<AccountBean>> codeLogin(@Body RequestBody requestBody);

    /**
     * 微信登录
     */
    @POST("app/login/wechat")
    Flowable<BaseResponse<AccountBean>> wechatLogin(@Body RequestBody requestBody);

    /**
     * 微信绑定
     */
    @POST("app/binding/wechat")
    Flowable<BaseResponse<AccountBean>> wechatBinding(@Body RequestBody requestBody);

    /**
     * 密码登录
     */
    @POST("app/login/phone/password")
    Flowable<BaseResponse<AccountBean>> pwdLogin(@Body RequestBody requestBody);

    /**
     * 获取验证码
     */
    @POST("app/comm/verification/code/send")
    Flowable<BaseResponse<String>> getCode(@Body RequestBody requestBody);

    /**
     * 获取加密盐值
     */
    @POST("app/login/password/encrypt")
    Flowable<BaseResponse<String>> getEncrypt(@Body RequestBody requestBody);

    /**
     * 设置密码
     */
    @POST("app/login/phone/password/set")
    Flowable<BaseResponse<Nullable>> setPassword(@Body RequestBody requestBody);

    /**
     * 注销用户
     */
    @POST("app/logout")
    Flowable<BaseResponse<Nullable>> logout();

    /**
     * 验证手机号是否已注册、是否设置了密码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/login/phone/check")
    Flowable<BaseResponse<CheckRegisterBean>> checkRegister(@Body RequestBody requestBody);

    /**
     * 账号注销
     */
    @POST("app/cancellation")
    Flowable<BaseResponse<Nullable>> deleteAccount(@Body RequestBody requestBody);
}
