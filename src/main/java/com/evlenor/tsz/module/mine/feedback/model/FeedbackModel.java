/*
 * Submits feedback text and image URLs as a JSON POST and reports progress through one
 * AddFeedbackEvent on the default EventBus. The same event object is posted with what=1 before the
 * request, then changed to what=2 with the response data or what=3 with the error and posted
 * again. The request runs on the io scheduler, so callers learn the outcome only by subscribing to
 * the event.
 */
package com.evlenor.tsz.module.mine.feedback.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.feedback.api.FeedbackApi;
import com.evlenor.tsz.module.mine.feedback.bean.FeedbackBean;
import com.evlenor.tsz.module.mine.feedback.event.AddFeedbackEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 用户意见反馈
 */
public class FeedbackModel extends BaseModel {
    FeedbackApi api;

    public FeedbackModel(Context context) {
        super(context);
        // The API proxy comes from the shared Retrofit instance obtained for the given context.
        api = HttpRetrofit.getGlobalRetrofit(context).create(FeedbackApi.class);
    }

    /**
     * 提交版本意见反馈
     *
     * @param content  反馈内容
     * @param imageUrl 图片列表地址列表
     */
    public void addFeedback(String content, List<String> imageUrl) {
        EventBus eventBus = EventBus.getDefault();
        AddFeedbackEvent event = new AddFeedbackEvent();
        // Posted synchronously on the caller's thread before any network work, so subscribers see
        // the start state first.
        event.setWhat(1);
        eventBus.post(event);
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            // For content "abcde" and an empty list the body becomes
            // {"content":"abcde","images":[]}; a JSONException is only printed and the request is
            // still sent.
            object.put("images", new JSONArray(imageUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        api.addFeedback(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<FeedbackBean>() {
            @Override
            public void onSuccess(int code, String message, FeedbackBean data) {
                // A success with null data posts nothing, so subscribers get no second event in
                // that case.
                if (null != data) {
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
                // The failure message is stored both as arg4 and as the event message.
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }
}
