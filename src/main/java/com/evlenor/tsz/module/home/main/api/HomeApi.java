/*
 * Declares the home screen's three Retrofit calls, each a Flowable of BaseResponse sent on
 * subscription. The search body is a prebuilt RequestBody and the banner query a Map serialized by
 * the configured converter.
 */
package com.evlenor.tsz.module.home.main.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.home.main.bean.BannerBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Search results come back as CategoryBean groups, each holding its matching menus.
 */
public interface HomeApi {

    //获取首页菜单
    @GET("app/menu/home")
    Flowable<BaseResponse<List<MenuBean>>> getHomeMenu();

    //搜索服务菜单
    @POST("app/menu/search")
    Flowable<BaseResponse<List<CategoryBean>>> homeSearch(@Body RequestBody body);

    //获取首页轮播图，type 为轮播位置
    @POST("app/banner/list")
    Flowable<BaseResponse<List<BannerBean>>> getHomeBanner(@Body Map<String, Object> params);
}
