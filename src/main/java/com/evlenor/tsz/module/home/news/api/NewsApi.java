/*
 * Declares Retrofit endpoints for news, community activities, service guides and questionnaires.
 * Each returns a Flowable that emits the server's BaseResponse wrapping the parsed result. Every
 * call except getNewsType is a POST that takes a caller-built RequestBody, while getNewsType is a
 * GET with no parameters.
 */
package com.evlenor.tsz.module.home.news.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.home.news.bean.GuideBean;
import com.evlenor.tsz.module.home.news.bean.InvestigationListBean;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;
import com.evlenor.tsz.module.home.news.bean.NewsTypeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Community activities come back as NewsListBean, the same paged shape as news. The wheel and
 * guide calls return plain lists with no paging fields.
 */
public interface NewsApi {

    //获取新闻列表
    @POST("app/notice/list")
    Flowable<BaseResponse<NewsListBean>> getNewsList(@Body RequestBody body);

    //获取新闻详情
    @POST("app/notice")
    Flowable<BaseResponse<NewsBean>> getNewsDetails(@Body RequestBody body);

    //获取轮播新闻列表
    @POST("app/notice/wheel")
    Flowable<BaseResponse<List<NewsBean>>> getNewsWheel(@Body RequestBody body);

    //获取新闻类型
    @GET("app/notice/type")
    Flowable<BaseResponse<List<NewsTypeBean>>> getNewsType();

    //获取社区活动列表
    @POST("app/community/activities")
    Flowable<BaseResponse<NewsListBean>> getCommunityList(@Body RequestBody body);

    //获取办事指引列表
    @POST("app/business/guide")
    Flowable<BaseResponse<List<GuideBean>>> getGuideList(@Body RequestBody body);

    //获取问卷调查列表
    @POST("app/questionnaire/list")
    Flowable<BaseResponse<InvestigationListBean>> getInvestigationList(@Body RequestBody body);


}
