/*
 * Runs the module's shared HTTP requests (image upload, latest version, share link, shop address
 * and URL, ERP server status, problem list, phone code) and reports each one to subscribers
 * through the default EventBus instead of return values. Every method builds one event object and
 * posts it with what set to 1. It then sends the request through the CommunalApi proxy on the
 * RxJava io scheduler, fills in the same object and posts it again, with what 2 on success or 3 on
 * failure. Callers tell concurrent requests apart by the request tag they pass as key, or by event
 * type where no key exists.
 */
package com.evlenor.tsz.module.communal.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.category.report.event.UploadImageEvent;
import com.evlenor.tsz.module.communal.api.CommunalApi;
import com.evlenor.tsz.module.communal.bean.ErpStatusBean;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;
import com.evlenor.tsz.module.communal.bean.ProblemListBean;
import com.evlenor.tsz.module.communal.bean.ShopAddressBean;
import com.evlenor.tsz.module.communal.bean.VersionBean;
import com.evlenor.tsz.module.communal.event.AppShareEvent;
import com.evlenor.tsz.module.communal.event.CheckErpServerEvent;
import com.evlenor.tsz.module.communal.event.GetLatestVersionEvent;
import com.evlenor.tsz.module.communal.event.GetProblemListEvent;
import com.evlenor.tsz.module.communal.event.GetShopUrlEvent;
import com.evlenor.tsz.module.communal.event.GetShowAddressEvent;
import com.evlenor.tsz.module.communal.event.SendPhoneCodeEvent;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//事件状态 what: 1 开始请求, 2 请求成功, 3 请求失败
public class CommunalModel extends BaseModel {

    /**
     * Retrofit proxy created once in the constructor and shared by every request method; all
     * network calls go through it.
     */
    CommunalApi api;

    public CommunalModel(Context context) {
        super(context);
        // Uses the global Retrofit instance obtained for the given context, so any change to that
        // shared setup affects every call made here.
        api = HttpRetrofit.getGlobalRetrofit(context).create(CommunalApi.class);
    }

    /**
     * 图片文件上传
     */
    public void uploadImage(List<String> allImagePath, String key) {
        // The start event goes out synchronously on the caller's thread before the body is built,
        // so subscribers see what 1 even if building the request then throws.
        EventBus eventBus = EventBus.getDefault();
        UploadImageEvent mEvent = new UploadImageEvent();
        mEvent.setWhat(1);
        mEvent.setRequestTag(key);
        eventBus.post(mEvent);

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        //设置类型
        multipartBodyBuilder.setType(MultipartBody.FORM);

        int fileCount = allImagePath.size();
        for (int i = 0; i < fileCount; i++) {
            String filePath = allImagePath.get(i);
            // Takes the text after the last slash as the part's file name, e.g. "/sdcard/a/b.jpg"
            // gives "b.jpg"; a path with no slash gives -1 + 1 = 0, so the whole path is used.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            RequestBody fileBody = RequestBody.create(MediaType.parse("media/type"), new File(filePath));
            // Every file uses the same form field name "file", so the server receives them as
            // repeated parts under one name, in list order.
            multipartBodyBuilder.addFormDataPart("file", fileName, fileBody);
        }

        // With an empty path list OkHttp's build() throws IllegalStateException because a
        // multipart body needs at least one part, and this happens after the start event has
        // already been posted.
        MultipartBody body = multipartBodyBuilder.build();
        // subscribeOn moves the request to the io scheduler and no observeOn is applied here, so
        // this code does not switch the callbacks to the main thread; subscribers that touch views
        // need to pick their own EventBus thread mode.
        api.uploadImage(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<List<ImageFileBean>>() {
            @Override
            public void onSuccess(int status, String message, List<ImageFileBean> bean) {
                // The same event object that was posted as the start event is mutated and posted
                // again, so a subscriber that kept a reference to it sees its fields change.
                mEvent.setWhat(2);
                mEvent.setCode(status);
                mEvent.setMessage(message);
                mEvent.setArg3(bean);
                eventBus.post(mEvent);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the error text is stored both in arg4 and in message, so subscribers
                // can read it from either field.
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    /**
     * 通用接口获取最新版本号
     */
    public void getLatestVersion(String code, String key) {
        EventBus eventBus = EventBus.getDefault();
        GetLatestVersionEvent mEvent = new GetLatestVersionEvent();
        mEvent.setRequestTag(key);
        mEvent.setWhat(1);
        eventBus.post(mEvent);

        Map<String, Object> params = new HashMap<>();
        // The caller's code is sent as the single "platform" parameter of the version query.
        params.put("platform", code);

        api.getLatestVersion(params).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<VersionBean>() {

            @Override
            public void onSuccess(int status, String message, VersionBean bean) {
                mEvent.setWhat(2);
                mEvent.setCode(status);
                mEvent.setMessage(message);
                mEvent.setArg3(bean);
                eventBus.post(mEvent);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });

    }

    //获取app分享链接
    public void appShare(String key) {
        EventBus eventBus = EventBus.getDefault();
        AppShareEvent mEvent = new AppShareEvent();
        mEvent.setWhat(1);
        mEvent.setRequestTag(key);
        eventBus.post(mEvent);

        // This request takes no parameters; the share link arrives as a plain String in arg3.
        api.appShare().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int status, String message, String bean) {
                mEvent.setWhat(2);
                mEvent.setCode(status);
                mEvent.setMessage(message);
                mEvent.setArg3(bean);
                eventBus.post(mEvent);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    //获取商城地址
    public void getShopAddress(boolean isGo) {
        EventBus eventBus = EventBus.getDefault();
        GetShowAddressEvent mEvent = new GetShowAddressEvent();
        mEvent.setWhat(1);
        // No request tag is set here; the caller's isGo flag rides on the event instead and comes
        // back unchanged in the success and failure posts, since the same object is reused.
        mEvent.setGo(isGo);
        eventBus.post(mEvent);

        api.getShopAddress().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ShopAddressBean>() {
            @Override
            public void onSuccess(int status, String message, ShopAddressBean bean) {
                // A null bean on success posts nothing, so subscribers get only the start event
                // and no completion for this request; getShopUrl, checkErpServer and
                // getProblemList behave the same way.
                if (bean != null) {
                    mEvent.setWhat(2);
                    mEvent.setCode(status);
                    mEvent.setMessage(message);
                    mEvent.setArg3(bean);
                    eventBus.post(mEvent);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    public void getShopUrl() {
        EventBus eventBus = EventBus.getDefault();
        // Neither a request tag nor any flag is set, so subscribers can tell this request apart
        // only by the event type.
        GetShopUrlEvent mEvent = new GetShopUrlEvent();
        mEvent.setWhat(1);
        eventBus.post(mEvent);

        JSONObject jsonObject = new JSONObject();
        // An empty JSONObject serialises to "{}", so the request carries an empty JSON object body
        // with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getShopUrl(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int status, String message, String bean) {
                if (bean != null) {
                    mEvent.setWhat(2);
                    mEvent.setCode(status);
                    mEvent.setMessage(message);
                    mEvent.setArg3(bean);
                    eventBus.post(mEvent);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    //检测erp服务器状态
    public void checkErpServer(String key) {
        EventBus eventBus = EventBus.getDefault();
        CheckErpServerEvent mEvent = new CheckErpServerEvent();
        mEvent.setWhat(1);
        mEvent.setRequestTag(key);
        eventBus.post(mEvent);

        api.checkErpServer().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ErpStatusBean>() {
            @Override
            public void onSuccess(int status, String message, ErpStatusBean bean) {
                if (bean != null) {
                    mEvent.setWhat(2);
                    mEvent.setCode(status);
                    mEvent.setMessage(message);
                    mEvent.setArg3(bean);
                    eventBus.post(mEvent);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    //获取问题列表
    public void getProblemList(String endRow, String
            pageSize, String key) {
        EventBus eventBus = EventBus.getDefault();
        GetProblemListEvent mEvent = new GetProblemListEvent();
        mEvent.setWhat(1);
        mEvent.setRequestTag(key);
        eventBus.post(mEvent);


        JSONObject jsonObject = new JSONObject();
        try {

            // Both values are put as strings, so endRow "20" and pageSize "10" are sent as
            // "endRow":"20" and "pageSize":"10", JSON strings rather than numbers; with Android's
            // JSONObject a null value removes the key instead of adding it.
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);

        } catch (JSONException e) {
            // The keys are non-null literals and the values are strings, so put does not throw
            // here in practice; if it did, the partly filled object would still be sent.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getProblemList(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ProblemListBean>() {
            @Override
            public void onSuccess(int status, String message, ProblemListBean bean) {
                if (bean != null) {
                    mEvent.setWhat(2);
                    mEvent.setCode(status);
                    mEvent.setMessage(message);
                    mEvent.setArg3(bean);
                    eventBus.post(mEvent);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }

    //发送手机验证码
    public void sendPhoneCode(String key) {
        EventBus eventBus = EventBus.getDefault();
        SendPhoneCodeEvent mEvent = new SendPhoneCodeEvent();
        mEvent.setWhat(1);
        mEvent.setRequestTag(key);
        eventBus.post(mEvent);


        // The body is an empty JSON object; no argument of this method says which phone receives
        // the code.
        JSONObject jsonObject = new JSONObject();


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.sendPhoneCode(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int status, String message, String bean) {
                // Unlike the null-checked callbacks above, success is posted even when bean is
                // null, so subscribers need to allow a null arg3.
                mEvent.setWhat(2);
                mEvent.setCode(status);
                mEvent.setMessage(message);
                mEvent.setArg3(bean);
                eventBus.post(mEvent);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mEvent.setWhat(3);
                mEvent.setCode(errorCode);
                mEvent.setArg4(errorMsg);
                mEvent.setMessage(errorMsg);
                eventBus.post(mEvent);
            }
        });
    }
}
