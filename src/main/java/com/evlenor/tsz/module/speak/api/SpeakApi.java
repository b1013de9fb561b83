/*
 * Retrofit endpoints for the speak module: a POST that sends a JSON body and returns a JumpBean,
 * and a GET that returns example strings. Both are wrapped in BaseResponse.
 */
package com.evlenor.tsz.module.speak.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.speak.bean.JumpBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SpeakApi {

    @POST("app/jump")
    Flowable<BaseResponse<JumpBean>> getActionJump(@Body RequestBody requestBody);

    @GET("app/jump/speak/example")
    Flowable<BaseResponse<List<String>>> getSpeakExample();
}
