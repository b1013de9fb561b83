package com.evlenor.tsz.module.category.main.api;

import androidx.annotation.Nullable;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 应用分类与菜单。Each call returns a cold Flowable that sends the request when subscribed.
 */
public interface CategoryApi {

    /**
     * 系统应用，按分类分组
     */
    @GET("app/menu/category")
    Flowable<BaseResponse<List<CategoryBean>>> getCategoryList();

    /**
     * 我的常用应用
     */
    @GET("app/menu/commonly")
    Flowable<BaseResponse<List<MenuBean>>> getCommonlyCategoryList();

    /**
     * 单个菜单（重新获取网页地址），map 的每项作为同名查询参数
     */
    @GET("app/menu")
    Flowable<BaseResponse<MenuBean>> getMenu(@QueryMap Map<String, Object> map);

    /**
     * 编辑常用应用，body 为 SortBean 列表；成功时 data 为 null
     */
    @POST("app/menu/commonly/edit")
    Flowable<BaseResponse<Nullable>> editMenu(@Body RequestBody body);
}
