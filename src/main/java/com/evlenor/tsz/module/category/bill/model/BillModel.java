/*
 * Sends bill and invoice requests to the server and reports their progress through the default
 * EventBus instead of returning values. Every public method follows the same sequence. It creates
 * a fresh event and posts it with what set to 1. It then builds a JSON body from its arguments and
 * sends it through the BillApi proxy on the RxJava io scheduler. It reuses that same event object
 * for the outcome: what 2 with the data in arg3 on success, or what 3 with the message in arg4 on
 * failure. Callers subscribe to the event class that matches the method they invoke.
 */
package com.evlenor.tsz.module.category.bill.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.category.bill.api.BillApi;
import com.evlenor.tsz.module.category.bill.bean.BillDiscountBean;
import com.evlenor.tsz.module.category.bill.bean.BillListBean;
import com.evlenor.tsz.module.category.bill.bean.BillPayResultBean;
import com.evlenor.tsz.module.category.bill.bean.InvoiceBean;
import com.evlenor.tsz.module.category.bill.bean.PayFeeBean;
import com.evlenor.tsz.module.category.bill.bean.PayInvoiceBean;
import com.evlenor.tsz.module.category.bill.event.ActionApplyInvoiceEvent;
import com.evlenor.tsz.module.category.bill.event.ActionBillPayEvent;
import com.evlenor.tsz.module.category.bill.event.CheckCanApplyInvoiceEvent;
import com.evlenor.tsz.module.category.bill.event.GetBillDiscountEvent;
import com.evlenor.tsz.module.category.bill.event.GetBillListEvent;
import com.evlenor.tsz.module.category.bill.event.GetInvoiceBillListEvent;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillModel extends BaseModel {

    /**
     * Retrofit proxy built once in the constructor and shared by every request method.
     */
    BillApi api;

    public BillModel(Context context) {
        super(context);
        // Takes the proxy from the app-wide Retrofit instance in HttpRetrofit, so base URL and
        // client settings come from there, not from this class.
        api = HttpRetrofit.getGlobalRetrofit(context).create(BillApi.class);
    }

    /**
     * 账单列表
     *
     * @param roomId        房间ID
     * @param checkDiscount 是否校验优惠
     */
    public void getBillList(String roomId,boolean checkDiscount) {
        // The same event instance is posted up to twice. The first post is the start signal; the
        // callback then overwrites its fields and posts it again. A subscriber that keeps the
        // first reference will see it change.
        EventBus eventBus = EventBus.getDefault();
        GetBillListEvent event = new GetBillListEvent();
        // The codes are 1 for start, 2 for success and 3 for failure, and every method in this
        // class uses them the same way.
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so a null roomId produces a
            // body with no roomId key.
            params.put("roomId", roomId);
            params.put("checkDiscount", checkDiscount);
        } catch (JSONException e) {
            // A JSON error is only printed. The request still goes out with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }

        // The body is the JSON text sent as UTF-8, and each method here builds its body the same
        // way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // subscribeOn moves the call onto the io scheduler and no observeOn follows, so the
        // callback and the second post are not moved to the main thread here.
        api.getBillList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<BillListBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<BillListBean> data) {

                        // When the server reports success but data is null, nothing more is
                        // posted. Subscribers then see only the start event for that call.
                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        // The failure text goes into both arg4 and message, so a subscriber may
                        // read either field.
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });

    }

    /**
     * 账单支付
     *
     * @param roomId      房间ID
     * @param payFeeBeans 缴费列表
     * @param payType     周期类型
     */
    public void actionBillPay(String roomId, List<PayFeeBean> payFeeBeans, String payType) {
        // Uses the same start, request and reply sequence as getBillList, with the reply carried
        // as a BillPayResultBean.
        EventBus eventBus = EventBus.getDefault();
        ActionBillPayEvent event = new ActionBillPayEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            // Gson turns the fee list into JSON text, which is parsed again as a JSONArray so it
            // nests as an array and not as a quoted string. A null list gives the text null, which
            // JSONArray rejects. The catch below then runs, and periodType is never added.
            params.put("payFeeList", new JSONArray(new Gson().toJson(payFeeBeans)));
            // The payType argument is sent under the key periodType.
            params.put("periodType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // The payment reply is reported only through the event, and this method returns before
        // that reply arrives.
        api.actionBillPay(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BillPayResultBean>() {
                    @Override
                    public void onSuccess(int code, String message, BillPayResultBean data) {

                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 获取账单优惠信息
     *
     * @param roomId      房间ID
     * @param payFeeBeans 缴费列表
     * @param payType     周期类型
     */
    public void getBillDiscount(String roomId, List<PayFeeBean> payFeeBeans, String payType) {
        // Takes the same arguments and builds the same body as actionBillPay, but calls the
        // discount endpoint and reports a BillDiscountBean.
        EventBus eventBus = EventBus.getDefault();
        GetBillDiscountEvent event = new GetBillDiscountEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            // Has the same null-list case as actionBillPay: the catch runs and the body carries
            // only roomId.
            params.put("payFeeList", new JSONArray(new Gson().toJson(payFeeBeans)));
            params.put("periodType", payType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getBillDiscount(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BillDiscountBean>() {
                    @Override
                    public void onSuccess(int code, String message, BillDiscountBean data) {

                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 判断缴费记录是否已开过发票
     *
     * @param transationId 交易流水号
     */
    public void checkCanApplyInvoice(String transationId) {
        // Posts CheckCanApplyInvoiceEvent using the same start, success and failure codes as the
        // rest of this class.
        EventBus eventBus = EventBus.getDefault();
        CheckCanApplyInvoiceEvent event = new CheckCanApplyInvoiceEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            // The serial is sent as a string under transationId, while PayInvoiceBean holds a
            // field of that name as an int.
            params.put("transationId", transationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.checkCanApplyInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<InvoiceBean>() {
                    @Override
                    public void onSuccess(int code, String message, InvoiceBean data) {

                        // The InvoiceBean reply is handed to subscribers in arg3, and this method
                        // does not read anything inside it.
                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 提交开票信息
     *
     * @param email 接受邮箱
     * @param phone 关联手机号
     * @param openId 抬头
     * @param transationId 交易流水号
     */
    public void actionApplyInvoice(String email,String phone,String openId,String transationId){
        // Sends the four invoice fields in one request and reports the InvoiceBean reply through
        // ActionApplyInvoiceEvent.
        EventBus eventBus = EventBus.getDefault();
        ActionApplyInvoiceEvent event = new ActionApplyInvoiceEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("phone", phone);
            params.put("openId", openId);
            // Each key is put in its own statement, so a null argument only leaves out that key
            // while the others are still sent.
            params.put("transationId", transationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.actionApplyInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<InvoiceBean>() {
                    @Override
                    public void onSuccess(int code, String message, InvoiceBean data) {

                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });

    }

    /**
     * 发票账单列表查询
     *
     * @param serialNumber 流水号
     */
    public void getInvoiceBillList(String serialNumber) {
        // Looks up invoice details by serial and reports a single PayInvoiceBean, not a list,
        // through GetInvoiceBillListEvent.
        EventBus eventBus = EventBus.getDefault();
        GetInvoiceBillListEvent event = new GetInvoiceBillListEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject params = new JSONObject();
        try {
            // Sent under the key serialNumber, unlike the transationId key used by the two invoice
            // methods above.
            params.put("serialNumber", serialNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getInvoiceBillList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<PayInvoiceBean>() {
                    @Override
                    public void onSuccess(int code, String message, PayInvoiceBean data) {

                        if (data != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }


                    @Override
                    public void onFail(int code, String message) {
                        // On failure the event is posted with what 3, and this class never fills
                        // arg3 on that path.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }



}
