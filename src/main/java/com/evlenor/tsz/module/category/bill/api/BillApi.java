/*
 * Declares the bill and invoice endpoints for a Retrofit client. Each endpoint takes a
 * caller-built RequestBody, posts it as-is, and returns the server's BaseResponse wrapper around a
 * typed bean.
 */
package com.evlenor.tsz.module.category.bill.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.category.bill.bean.BillDiscountBean;
import com.evlenor.tsz.module.category.bill.bean.BillListBean;
import com.evlenor.tsz.module.category.bill.bean.BillPayResultBean;
import com.evlenor.tsz.module.category.bill.bean.InvoiceBean;
import com.evlenor.tsz.module.category.bill.bean.PayInvoiceBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账单与发票。Each call returns a cold Flowable that sends the JSON body when subscribed.
 */
public interface BillApi {

    @POST("app/bill/list")
    Flowable<BaseResponse<List<BillListBean>>> getBillList(@Body RequestBody body);

    /**
     * Returns one BillPayResultBean rather than a list; its payJson holds the payment parameters
     * as a string.
     */
    @POST("app/bill/pay")
    Flowable<BaseResponse<BillPayResultBean>> actionBillPay(@Body RequestBody body);

    @POST("app/bill/discount")
    Flowable<BaseResponse<BillDiscountBean>> getBillDiscount(@Body RequestBody body);

    /**
     * checkCanApplyInvoice and actionApplyInvoice both answer with InvoiceBean, so one model
     * serves both the check and the application.
     */
    @POST("app/invoice/check")
    Flowable<BaseResponse<InvoiceBean>> checkCanApplyInvoice(@Body RequestBody body);

    @POST("app/invoice/apply")
    Flowable<BaseResponse<InvoiceBean>> actionApplyInvoice(@Body RequestBody body);

    @POST("app/invoice/bill/list")
    Flowable<BaseResponse<PayInvoiceBean>> getInvoiceBillList(@Body RequestBody body);
}
