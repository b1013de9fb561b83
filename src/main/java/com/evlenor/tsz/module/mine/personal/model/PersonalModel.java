/*
 * Sends profile edits and car list changes to the server and reports each one over EventBus. Each
 * public method builds its own event and hands the Retrofit call to request. request posts the
 * event as started, subscribes on the io scheduler, and reposts the same object with what 2 or 3
 * when the callback fires. Most calls send a JSON body built by body; deleteCar passes a map
 * instead, and getCarList sends nothing. No tag is set on these events, and nothing is stored
 * locally.
 */
package com.evlenor.tsz.module.mine.personal.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.framework.event.BaseEvent;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.mine.personal.api.PersonalApi;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;
import com.evlenor.tsz.module.mine.personal.event.AddCarEvent;
import com.evlenor.tsz.module.mine.personal.event.DeleteCarEvent;
import com.evlenor.tsz.module.mine.personal.event.EditCarEvent;
import com.evlenor.tsz.module.mine.personal.event.GetCarEvent;
import com.evlenor.tsz.module.mine.personal.event.SetEmailEvent;
import com.evlenor.tsz.module.mine.personal.event.SetGenderEvent;
import com.evlenor.tsz.module.mine.personal.event.SetHeaderEvent;
import com.evlenor.tsz.module.mine.personal.event.SetNickNameEvent;
import com.evlenor.tsz.module.mine.personal.event.SetPaperCodeEvent;
import com.evlenor.tsz.module.mine.personal.event.SetPhoneEvent;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 个人资料与我的车辆
 * 事件状态 what: 1 开始请求, 2 请求成功, 3 请求失败；页面不按 tag 区分这些事件
 */
public class PersonalModel extends BaseModel {
    PersonalApi api;

    public PersonalModel(Context context) {
        super(context);
        api = HttpRetrofit.getGlobalRetrofit(context).create(PersonalApi.class);
    }

    /**
     * 修改性别 1-男 2-女
     */
    public void setGender(int gender) {
        // The int is sent as a string; for example, 2 becomes {"gender":"2"}.
        request(api.setGender(body("gender", String.valueOf(gender))), new SetGenderEvent());
    }

    /**
     * 修改头像
     */
    public void setHeader(String url) {
        request(api.setHeader(body("photo", url)), new SetHeaderEvent());
    }

    public void setNickName(String nickName) {
        request(api.setNickName(body("nickName", nickName)), new SetNickNameEvent());
    }

    /**
     * 修改手机号，需新手机号收到的验证码
     */
    public void setPhone(String phone, String code) {
        request(api.setPhone(body("phone", phone, "code", code)), new SetPhoneEvent());
    }

    public void setEmail(String email) {
        request(api.setEmail(body("email", email)), new SetEmailEvent());
    }

    public void setPaperCode(String paperCode) {
        request(api.setPaperCode(body("paperCode", paperCode)), new SetPaperCodeEvent());
    }

    /**
     * 车辆列表；成功时数据不为 null（没有车辆时为空列表）
     */
    public void getCarList() {
        // An empty list is substituted when the server returns no data, so subscribers can iterate
        // without a null check.
        request(api.getCarList(), new GetCarEvent(), new ArrayList<>());
    }

    public void addCar(String carNumber, String carBrand, String carModel) {
        request(api.addCar(body("carNumber", carNumber, "carBrand", carBrand, "carModel", carModel)), new AddCarEvent());
    }

    public void editCar(int id, String carNumber, String carBrand, String carModel) {
        // The id goes in as a string, so 7 gives "id":"7", unlike deleteCar, which puts the int
        // itself into a map.
        request(api.editCar(body("id", String.valueOf(id), "carNumber", carNumber, "carBrand", carBrand, "carModel", carModel)),
                new EditCarEvent());
    }

    public void deleteCar(int id) {
        // The map of id to the int value is handed to the API as is; how it is encoded depends on
        // the PersonalApi declaration.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        request(api.deleteCar(params), new DeleteCarEvent());
    }

    /**
     * Shorthand with no null substitution, so a success without data posts null in arg3.
     */
    private static <T> void request(Flowable<BaseResponse<T>> flowable, BaseEvent<T, String> event) {
        request(flowable, event, null);
    }

    /**
     * @param whenNull 成功但没有数据时发出的数据
     */
    private static <T> void request(Flowable<BaseResponse<T>> flowable, BaseEvent<T, String> event, T whenNull) {
        // The start post is sent before the request is subscribed, so it precedes the result posts
        // for the same event object.
        EventBus eventBus = EventBus.getDefault();
        event.setWhat(1);
        eventBus.post(event);
        // The event's data type must match T exactly here, so each event class has to be typed
        // with the API's response type.
        flowable.subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<T>() {
            @Override
            public void onSuccess(int code, String message, T data) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                // Only null data is replaced; an empty list or any other value from the server is
                // passed through.
                event.setArg3(data == null ? whenNull : data);
                eventBus.post(event);
            }

            @Override
            public void onFail(int code, String message) {
                event.setWhat(3);
                event.setCode(code);
                // The failure message is set in both arg4 and message.
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * JSON 请求体，参数为 key, value, key, value ...
     */
    private static RequestBody body(String... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // Reads key/value pairs two at a time; an odd trailing key is ignored, so three
            // arguments yield one field.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the body keeps the pairs added before it.
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }
}
