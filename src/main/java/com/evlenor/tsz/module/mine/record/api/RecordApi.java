package com.evlenor.tsz.module.mine.record.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.mine.record.bean.OrderBean;
import com.evlenor.tsz.module.mine.record.bean.RecordListBean;
import com.evlenor.tsz.module.mine.record.bean.RecordTypeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 服务记录（报事、报修、投诉、缴费）
 */
public interface RecordApi {
    /**
     * 服务记录类型
     */
    @GET("app/service/record/type")
    Flowable<BaseResponse<List<RecordTypeBean>>> getRecordType();

    /**
     * 服务记录分页列表 {"endRow","type","pageSize","roomId"}
     */
    @POST("app/service/record/list")
    Flowable<BaseResponse<RecordListBean>> getRecordList(@Body RequestBody requestBody);

    /**
     * 工单详情 {"id"}
     */
    @POST("app/service/order/details")
    Flowable<BaseResponse<OrderBean>> getOrderDetails(@Body RequestBody requestBody);

    /**
     * 工单评价 {"orderId","overall","serviceQuality","isTimely","serviceAttitude"}
     */
    @POST("app/service/order/evaluate")
    Flowable<BaseResponse<String>> actionApplyEvaluate(@Body RequestBody requestBody);
}
