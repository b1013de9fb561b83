/*
 * Runs the two speak requests and reports their progress over the default EventBus instead of
 * returning values. Each method posts its event with what set to 1 before the call. It then
 * subscribes on the io scheduler and posts the same event object again: with what 2, the code, the
 * message and the result on success, or with what 3, the code and the message on failure. Because
 * one object is reused, a subscriber that keeps the start event sees its fields change later. Jump
 * requests also carry a request tag, so a subscriber can match them to its own call.
 */
package com.evlenor.tsz.module.speak.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.speak.api.SpeakApi;
import com.evlenor.tsz.module.speak.bean.JumpBean;
import com.evlenor.tsz.module.speak.event.GetActionJumpEvent;
import com.evlenor.tsz.module.speak.event.GetSpeakExampleEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakModel extends BaseModel {

    SpeakApi api;

    public SpeakModel(Context context) {
        super(context);
        // The API proxy is created once from the shared global Retrofit and used for every call on
        // this model.
        api = HttpRetrofit.getGlobalRetrofit(context).create(SpeakApi.class);
    }

    public void getActionJump(String key, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        // Declared final so the callbacks below can fill in and repost this same object.
        final GetActionJumpEvent event = new GetActionJumpEvent();
        // The start phase is posted from the caller's thread before the request body is built.
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        // A failure here is only logged, and the request is still sent with whatever the object
        // holds.
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, key "open map" gives the body {"key":"open map"}, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // No observeOn is applied here, so any thread switch for the callbacks is left to
        // HttpCallBack or to the subscribers' thread mode.
        api.getActionJump(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<JumpBean>() {
                    @Override
                    public void onSuccess(int code, String message, JumpBean result) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(result);
                        eventBus.post(event);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        // On failure the message goes into both arg4 and message, so subscribers
                        // may read either.
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Follows the same three-phase pattern but sets no request tag, so overlapping calls cannot be
     * told apart by tag.
     */
    public void getSpeakExample() {
        EventBus eventBus = EventBus.getDefault();
        final GetSpeakExampleEvent event = new GetSpeakExampleEvent();
        event.setWhat(1);
        eventBus.post(event);

        api.getSpeakExample()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<String>>() {
                    @Override
                    public void onSuccess(int code, String message, List<String> result) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(result);
                        eventBus.post(event);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
}
