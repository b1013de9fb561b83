/*
 * Declares the Retrofit endpoints of the house-binding flow, each returning an RxJava Flowable of
 * BaseResponse that sends the request on subscription. Five calls take a prebuilt RequestBody and
 * uploadPhoto takes a MultipartBody. houseApply and getUsingHouse take a Map serialized by the
 * configured converter, and the three GET calls take no parameters.
 */
package com.evlenor.tsz.module.home.binding.api;

import com.alibaba.fastjson.JSONObject;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.home.binding.bean.HouseApplyBean;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * ownerCustRoomList yields a raw fastjson JSONObject rather than a typed bean, so callers extract
 * the room list fields themselves; paths resolve against the Retrofit base URL.
 */
public interface BindingApi {

    //已绑定房屋列表及房屋变动情况
    @GET("app/cust/room/list")
    Flowable<BaseResponse<HouseStatusBean>> getHouseList();

    //解绑房屋，返回剩余的房屋
    @POST("app/cust/room/unbind")
    Flowable<BaseResponse<List<HouseBean>>> unBindHouse(@Body RequestBody body);

    //查询城市、项目、区域、栋别、房号
    @POST("app/cust/property/list")
    Flowable<BaseResponse<List<PropertyBean>>> getPropertyList(@Body RequestBody body);

    //手机号验证绑定房屋
    @POST("app/cust/room/bind")
    Flowable<BaseResponse<HouseBean>> bindHouse(@Body RequestBody body);

    //发起房屋认证
    @POST("app/cust/room/apply")
    Flowable<BaseResponse<HouseApplyBean>> houseApply(@Body Map<String, Object> params);

    //提交人工审核资料
    @POST("app/audit/house/commit")
    Flowable<BaseResponse<HouseApplyBean>> SubmitIdentity(@Body RequestBody body);

    //与业主的关系列表
    @GET("app/audit/owner/relationship")
    Flowable<BaseResponse<List<LinkOwnerBean>>> ownerRelationship();

    //上传证件照片，返回图片地址
    @POST("app/audit/photo/upload")
    Flowable<BaseResponse<List<String>>> uploadPhoto(@Body MultipartBody body);

    //当前使用的房屋
    @POST("app/cust/room/using")
    Flowable<BaseResponse<HouseBean>> getUsingHouse(@Body Map<String, Object> params);

    //切换当前使用的房屋
    @POST("app/cust/room/change")
    Flowable<BaseResponse<HouseBean>> changeHouse(@Body RequestBody body);

    //业主身份的房屋列表（roomList）
    @GET("app/member/manage/queryOwnerCustRoomList")
    Flowable<BaseResponse<JSONObject>> ownerCustRoomList();
}
