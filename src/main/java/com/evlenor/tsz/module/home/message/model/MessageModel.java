package com.evlenor.tsz.module.home.message.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.message.api.MessageApi;
import com.evlenor.tsz.module.home.message.bean.CountBean;
import com.evlenor.tsz.module.home.message.bean.MessageListBean;
import com.evlenor.tsz.module.home.message.event.GetMessageListEvent;
import com.evlenor.tsz.module.home.message.event.GetUnReadCountEvent;
import com.evlenor.tsz.module.home.message.event.SetReadEvent;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel extends BaseModel {

    MessageApi api;

    public MessageModel(Context context) {
        super(context);
        api = HttpRetrofit.getGlobalRetrofit(context).create(MessageApi.class);
    }

    public void getMessageList(String endRow, String pageSize, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetMessageListEvent event = new GetMessageListEvent();
        //开始请求
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), jsonObject.toString());
        api.getMessageList(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<MessageListBean>() {

            @Override
            public void onSuccess(int code, String message, MessageListBean messageListBean) {
                //请求成功
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(messageListBean);
                eventBus.post(event);
            }

            @Override
            public void onFail(int code, String message) {
                //请求失败
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    public void getUnReadCount() {
        EventBus eventBus = EventBus.getDefault();
        GetUnReadCountEvent event = new GetUnReadCountEvent();
        //开始请求
        event.setWhat(1);
        eventBus.post(event);

        api.getUnReadCount().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<CountBean>() {

            @Override
            public void onSuccess(int code, String message, CountBean countBean) {
                //请求成功
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(countBean);
                eventBus.post(event);
            }

            @Override
            public void onFail(int code, String message) {
                //请求失败
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    public void setRead(int id, boolean markAll) {
        EventBus eventBus = EventBus.getDefault();
        SetReadEvent event = new SetReadEvent();
        //开始请求
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("markAll", markAll);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), jsonObject.toString());
        api.setRead(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {

            @Override
            public void onSuccess(int code, String message, Nullable nullable) {
                //请求成功
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(nullable);
                eventBus.post(event);
            }

            @Override
            public void onFail(int code, String message) {
                //请求失败
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

}
