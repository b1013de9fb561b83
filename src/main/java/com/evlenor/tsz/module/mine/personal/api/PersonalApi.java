/*
 * Declares the Retrofit endpoints for editing profile fields and managing the user's cars. Each
 * call returns an RxJava Flowable of a BaseResponse that wraps an AccountBean, a CarBean or a list
 * of cars. Every profile edit POSTs a caller-built RequestBody to its own path under
 * app/user/info/.
 */
package com.evlenor.tsz.module.mine.personal.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The path app/user/info/car is shared by GET to list, POST to add and DELETE to remove, with
 * DELETE taking query parameters from a map; editing uses the separate path car/edit.
 */
public interface PersonalApi {

  /**
   * 修改昵称
   */
  @POST("app/user/info/nickName")
  Flowable<BaseResponse<AccountBean>> setNickName(@Body RequestBody body);

  /**
   * 修改邮箱
   */
  @POST("app/user/info/email")
  Flowable<BaseResponse<AccountBean>> setEmail(@Body RequestBody body);

  /**
   * 修改性别
   */
  @POST("app/user/info/gender")
  Flowable<BaseResponse<AccountBean>> setGender(@Body RequestBody body);

  /**
   * 修改证件号
   */
  @POST("app/user/info/paperCode")
  Flowable<BaseResponse<AccountBean>> setPaperCode(@Body RequestBody body);

  /**
   * 修改头像
   */
  @POST("app/user/info/photo")
  Flowable<BaseResponse<AccountBean>> setHeader(@Body RequestBody body);

  /**
   * 修改手机号码
   */
  @POST("app/user/info/phone")
  Flowable<BaseResponse<AccountBean>> setPhone(@Body RequestBody body);

  /**
   * 我的车辆列表
   */
  @GET("app/user/info/car")
  Flowable<BaseResponse<List<CarBean>>> getCarList();

  /**
   * 添加车辆
   */
  @POST("app/user/info/car")
  Flowable<BaseResponse<CarBean>> addCar(@Body RequestBody body);

  /**
   * 编辑车辆
   */
  @POST("app/user/info/car/edit")
  Flowable<BaseResponse<CarBean>> editCar(@Body RequestBody body);

  /**
   * 删除车辆
   */
  @DELETE("app/user/info/car")
  Flowable<BaseResponse<CarBean>> deleteCar(@QueryMap Map<String, Object> params);
}
