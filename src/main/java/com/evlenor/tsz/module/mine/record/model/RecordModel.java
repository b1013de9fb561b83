/*
 * Wraps the service-record HTTP endpoints and reports each call's progress through EventBus rather
 * than through return values. Each public method builds one event object and posts it with what
 * set to 1 before the request. It then changes and reposts that same instance with what 2 and the
 * response, or with what 3 and the error. Requests go through a RecordApi created once in the
 * constructor, and every method except getRecordType sends a JSON body built with org.json. No
 * observeOn is applied, so the later posts come from whatever thread delivers the response, and
 * each subscriber picks its own thread mode.
 */
package com.evlenor.tsz.module.mine.record.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.record.api.RecordApi;
import com.evlenor.tsz.module.mine.record.bean.OrderBean;
import com.evlenor.tsz.module.mine.record.bean.RecordListBean;
import com.evlenor.tsz.module.mine.record.bean.RecordTypeBean;
import com.evlenor.tsz.module.mine.record.event.ActionApplyEvaluateEvent;
import com.evlenor.tsz.module.mine.record.event.GetOrderDetailsEvent;
import com.evlenor.tsz.module.mine.record.event.GetRecordListEvent;
import com.evlenor.tsz.module.mine.record.event.GetRecordTypeEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务记录
 */
public class RecordModel extends BaseModel {

    RecordApi api;
    public RecordModel(Context applicationContext) {
        super(applicationContext);
        // The API proxy is created once from the Retrofit returned by
        // HttpRetrofit.getGlobalRetrofit, and all four request methods reuse it.
        api = HttpRetrofit.getGlobalRetrofit(applicationContext).create(RecordApi.class);
    }

    /********************查询服务记录类型start***************************/
    public void getRecordType(final String requestTag){
        final EventBus eventBus = EventBus.getDefault();
        final GetRecordTypeEvent event = new GetRecordTypeEvent();
        // The tag is stored on the event so that subscribers can ignore results meant for other
        // screens; ServerRecordActivity compares it with its own TAG.
        event.setRequestTag(requestTag);
        //事件开始
        event.setWhat(1);
        // This post runs on the caller's thread before the request is subscribed, so a subscriber
        // sees the start before any success or failure.
        eventBus.post(event);
        // subscribeOn moves the subscription, and with it the network call, onto the io scheduler,
        // so this method returns without waiting for the reply.
        api.getRecordType().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<List<RecordTypeBean>>() {
            @Override
            public void onSuccess(int code, String msg, List<RecordTypeBean> datas) {
                // A null list posts nothing here, which leaves subscribers with only the start
                // event for this request.
                if (datas != null){
                    //事件成功
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(msg);
                    // This is the same instance that was posted as the start, so the request tag
                    // set earlier carries over to the success post.
                    event.setArg3(datas);
                    eventBus.post(event);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                //事件失败
                event.setWhat(3);
                event.setCode(errorCode);
                // The error text is stored both as arg4 and as the message, and code holds the
                // error code, not a server success code.
                event.setArg4(errorMsg);
                event.setMessage(errorMsg);
                eventBus.post(event);
            }
        });

    }
    /********************查询服务记录类型end***************************/


    /********************查询服务记录列表start***************************/
    public void getRecordList(final String endRow,String type,String pageSize,String roomId,final String requestTag){
        final EventBus eventBus = EventBus.getDefault();
        final GetRecordListEvent event = new GetRecordListEvent();
        //事件开始
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value is a String, so endRow and pageSize go out as JSON strings such as "20";
            // JSONObject.put with a null value drops the key, so a null argument leaves that field
            // out of the body.
            jsonObject.put("endRow",endRow);
            jsonObject.put("type",type);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("roomId",roomId);
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number, and neither can happen with
            // these literal keys and String values.
            e.printStackTrace();
        }
        // The JSON text becomes the request body, sent with an explicit UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        api.getRecordList(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<RecordListBean>() {
            @Override
            public void onSuccess(int code, String msg, RecordListBean data) {
                if (data != null) {
                    //事件成功
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(msg);
                    event.setArg3(data);
                    eventBus.post(event);
                }
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {
                //事件失败
                event.setWhat(3);
                event.setCode(errorCode);
                event.setArg4(errorMsg);
                event.setMessage(errorMsg);
                eventBus.post(event);
            }
        });
    }
    /********************查询服务记录列表end***************************/


    /********************查询工单资料start***************************/
    public void getOrderDetails(int id) {
        final EventBus eventBus = EventBus.getDefault();
        final GetOrderDetailsEvent event = new GetOrderDetailsEvent();
        //事件开始
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            // The id goes out as a JSON number, for example {"id":42}.
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        api.getOrderDetails(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<OrderBean>() {
            @Override
            public void onSuccess(int code, String msg, OrderBean obj) {
                if (obj != null) {
                    //事件成功
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(msg);
                    event.setArg3(obj);
                    eventBus.post(event);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                //事件失败
                event.setWhat(3);
                event.setCode(errorCode);
                event.setArg4(errorMsg);
                event.setMessage(errorMsg);
                eventBus.post(event);
            }
        });
    }
    /********************查询工单资料end***************************/


    /********************申请评价start***************************/
    public void actionApplyEvaluate(String orderId,int overall,int serviceQuality,int isTimely,int serviceAttitude) {
        final EventBus eventBus = EventBus.getDefault();
        final ActionApplyEvaluateEvent event = new ActionApplyEvaluateEvent();
        //事件开始
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            // The four ratings are sent as JSON numbers while orderId stays a string, for example
            // {"orderId":"A1","overall":5,...}.
            jsonObject.put("overall",overall);
            jsonObject.put("serviceQuality",serviceQuality);
            jsonObject.put("isTimely",isTimely);
            jsonObject.put("serviceAttitude",serviceAttitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        api.actionApplyEvaluate(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The success payload is a plain string, which a submit's reply may leave out.
                //事件成功
                event.setWhat(2);
                // There is no null check on this path, so the success event is posted even when
                // data is null.
                event.setCode(code);
                event.setMessage(msg);
                event.setArg3(data);
                eventBus.post(event);
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {
                //事件失败
                event.setWhat(3);
                event.setCode(errorCode);
                event.setArg4(errorMsg);
                event.setMessage(errorMsg);
                eventBus.post(event);
            }
        });
    }
    /********************申请评价end***************************/
}
