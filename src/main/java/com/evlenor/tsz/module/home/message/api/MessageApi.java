/*
 * Retrofit endpoints for the message center: a paged list call and a mark-read call that take JSON
 * bodies built by the caller, and an unread-count GET with no parameters. Each result is wrapped
 * in BaseResponse and delivered as a Flowable.
 */
package com.evlenor.tsz.module.home.message.api;

import androidx.annotation.Nullable;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.home.message.bean.CountBean;
import com.evlenor.tsz.module.home.message.bean.MessageListBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MessageApi {

    //获取消息列表
    @POST("app/message/list")
    Flowable<BaseResponse<MessageListBean>> getMessageList(@Body RequestBody body);

    //获取未读消息数
    @GET("app/message/unread/count")
    Flowable<BaseResponse<CountBean>> getUnReadCount();

    //标记已读，markAll 为 true 时全部标记
    @POST("app/message/read")
    Flowable<BaseResponse<Nullable>> setRead(@Body RequestBody body);
}
