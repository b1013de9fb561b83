/*
 * Declares Retrofit endpoints for shared app features: latest version lookup, image upload,
 * sending a code to the current phone, an ERP availability check, the problem list, the shop URL
 * and address, and share content. Each call returns an RxJava Flowable wrapping a BaseResponse,
 * and the request is made only when that Flowable is subscribed. POST calls take a prebuilt
 * RequestBody, so callers choose its content type.
 */
package com.evlenor.tsz.module.communal.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.communal.bean.ErpStatusBean;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;
import com.evlenor.tsz.module.communal.bean.ProblemListBean;
import com.evlenor.tsz.module.communal.bean.ShopAddressBean;
import com.evlenor.tsz.module.communal.bean.VersionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommunalApi {

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null key or value.
     */
    @GET("app/version/latest")
    Flowable<BaseResponse<VersionBean>> getLatestVersion(@QueryMap Map<String, Object> map);

    /**
     * 上传图片
     */
    @POST("app/comm/oss/upload")
    Flowable<BaseResponse<List<ImageFileBean>>> uploadImage(@Body RequestBody body);

    @POST("app/comm/verification/code/send/current/phone")
    Flowable<BaseResponse<String>> sendPhoneCode(@Body RequestBody body);

    /**
     * erp检测是否能使用
     */
    @POST("app/erp/sys/maintain/remind")
    Flowable<BaseResponse<ErpStatusBean>> checkErpServer();

    /**
     * 问题列表
     */
    @POST("app/common/problem")
    Flowable<BaseResponse<ProblemListBean>> getProblemList(@Body RequestBody body);

    /**
     * 获取商城跳转地址
     */
    @POST("api/shop/url")
    Flowable<BaseResponse<String>> getShopUrl(@Body RequestBody body);

    /**
     * 分享
     */
    @GET("app/share")
    Flowable<BaseResponse<String>> appShare();

    /**
     * 商城地址
     */
    @GET("app/menu/shop")
    Flowable<BaseResponse<ShopAddressBean>> getShopAddress();
}
