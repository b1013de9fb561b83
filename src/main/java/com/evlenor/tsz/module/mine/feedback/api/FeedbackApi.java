package com.evlenor.tsz.module.mine.feedback.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.mine.feedback.bean.FeedbackBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @function 意见反馈
 */
public interface FeedbackApi {

    //添加意见反馈
    @POST("app/feedback")
    Flowable<BaseResponse<FeedbackBean>> addFeedback(@Body RequestBody body);
}
