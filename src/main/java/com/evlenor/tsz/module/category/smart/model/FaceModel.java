/*
 * Wraps the smart-door endpoints of FaceApi (open status, face members, face upload, visitors,
 * access records, Bluetooth credentials) and hands each result back to its caller. Most methods
 * follow one pattern. They post an event with what 1, build a JSON or multipart body and subscribe
 * on the RxJava io scheduler. They then post the same event object again, either with what 2 and
 * the data in arg3, or with what 3 and the message in arg4. The two delete methods instead return
 * a LiveData filled by an enqueued call. getBluetoothAuth can chain into getBluetoothToken, and
 * both write shared static fields in CommunalConstants.
 */
package com.evlenor.tsz.module.category.smart.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.bean.BaseResponseLiveData;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpResultCallback;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.category.smart.api.FaceApi;
import com.evlenor.tsz.module.category.smart.bean.BluetoothAuth;
import com.evlenor.tsz.module.category.smart.bean.BluetoothToken;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.bean.FaceStatusBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;
import com.evlenor.tsz.module.category.smart.event.AddFaceEvent;
import com.evlenor.tsz.module.category.smart.event.AddVisitorEvent;
import com.evlenor.tsz.module.category.smart.event.FormatUploadEvent;
import com.evlenor.tsz.module.category.smart.event.GetAccessRecordEvent;
import com.evlenor.tsz.module.category.smart.event.GetBluetoothAuthEvent;
import com.evlenor.tsz.module.category.smart.event.GetBluetoothTokenEvent;
import com.evlenor.tsz.module.category.smart.event.GetFaceMemberEvent;
import com.evlenor.tsz.module.category.smart.event.GetMemberInfoEvent;
import com.evlenor.tsz.module.category.smart.event.GetOpenStatusEvent;
import com.evlenor.tsz.module.category.smart.event.GetVisitorRecordEvent;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;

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

public class FaceModel extends BaseModel {

    /**
     * Retrofit proxy created once in the constructor from the app-wide Retrofit instance; every
     * request method in this class goes through it.
     */
    FaceApi api;

    /**
     * The context goes both to BaseModel and to the global Retrofit lookup, so api is ready as
     * soon as the constructor returns.
     */
    public FaceModel(Context context) {
        super(context);
        api = HttpRetrofit.getGlobalRetrofit(context).create(FaceApi.class);
    }

    /**
     * Every GetOpenStatusEvent from any caller goes through the default EventBus, so subscribers
     * tell replies apart by requestTag. The what 1 post happens on the calling thread before the
     * request starts, so a subscriber can show progress before any network result.
     */
    public void getOpenStatus(String commId, String roomId, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetOpenStatusEvent event = new GetOpenStatusEvent();
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null commId or roomId is left out of
            // the body rather than sent as null. The catch only fires for a null key, and these
            // literal keys never are.
            jsonObject.put("commId", commId);
            jsonObject.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Only subscribeOn is set, so the callbacks below run on an io-scheduler thread and the
        // result events are posted from there. Subscribers that touch views need a main-thread
        // delivery mode.
        api.getOpenStatus(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<FaceStatusBean>() {
            @Override
            public void onSuccess(int code, String message, FaceStatusBean data) {
                // The instance posted with what 1 is mutated and posted again here. A subscriber
                // that kept a reference from the first post will see its fields change.
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the message is stored both as arg4 and as message, so subscribers may
                // read either.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * Lists the face members registered for the room; on success arg3 holds the list.
     */
    public void getFaceMember(String roomId, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetFaceMemberEvent event = new GetFaceMemberEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // A success with null data is posted as a failure (what 3), so the caller always gets a
        // completion.
        api.getFaceMember(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<List<FaceMemberBean>>() {
            @Override
            public void onSuccess(int code, String message, List<FaceMemberBean> data) {
                if (data != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    event.setArg3(data);
                    eventBus.post(event);
                } else {
                    // The delegated onFail posts what 3 with arg4 set, so to subscribers the
                    // null-data path looks the same as a transport failure.
                    onFail(code, message);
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
     * Looks up one member of the room by mobile phone and reports it as a GetMemberInfoEvent.
     */
    public void getMemberInfo(String roomId, String mobilePhone, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetMemberInfoEvent event = new GetMemberInfoEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("mobilePhone", mobilePhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getMemberInfo(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<FaceMemberBean>() {
            @Override
            public void onSuccess(int code, String message, FaceMemberBean data) {
                // As in getFaceMember, a success with no member becomes a what 3 carrying the
                // server's own code and message, so a what 2 here never has a null arg3.
                if (data != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    event.setArg3(data);
                    eventBus.post(event);
                } else {
                    onFail(code, message);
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
     * Sends the person's details and a face image URL in one JSON body; this method does not
     * upload any image itself.
     */
    public void addFace(String name, String mobilePhone, String faceUrl, String roomId, String custId, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final AddFaceEvent event = new AddFaceEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("faceUrl", faceUrl);
            jsonObject.put("roomId", roomId);
            jsonObject.put("custId", custId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.addFace(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<FaceMemberBean>() {
            @Override
            public void onSuccess(int code, String message, FaceMemberBean data) {
                // Unlike getFaceMember, a success with null data is still reported as what 2, with
                // a null arg3.
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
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
     * Uploads the file at path as a multipart form field named file. The URL returned by the
     * server is reported wrapped in an ImageFileBean.
     */
    public void formatUpload(String fileName, String path, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final FormatUploadEvent event = new FormatUploadEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        // The part's file name is the text after the last slash: /sdcard/DCIM/a.jpg gives a.jpg. A
        // path with no slash gives -1 + 1 = 0, so the whole path is used.
        String fileName1 = path.substring(path.lastIndexOf("/") + 1);
        // This body reads the file only when the request is written, so a missing file is not
        // detected at this point.
        RequestBody imageBody = RequestBody.create(MediaType.parse("media/type"), file);
        builder.addFormDataPart("file", fileName1, imageBody);
        MultipartBody build = builder.build();

        api.formatUpload(build).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void onSuccess(int code, String message, String fileUrl) {
                // On success the data string is the uploaded file's URL; it is wrapped in an
                // ImageFileBean before being posted as arg3.
                ImageFileBean imageFileBean = new ImageFileBean();
                imageFileBean.setFileUrl(fileUrl);

                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(imageFileBean);
                eventBus.post(event);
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
     * Deletes sign records by id and, instead of posting an event, returns a LiveData that is set
     * when the call finishes. Each call builds its own LiveData, so each caller observes only its
     * own result.
     */
    public MutableLiveData<BaseResponseLiveData<Object>> deleteSignRecord(List<String> idList) {
        com.alibaba.fastjson.JSONObject requestobj=new com.alibaba.fastjson.JSONObject();
        // fastjson turns the list into a JSON array, so ids a and b become {"ids":["a","b"]}; an
        // empty list sends an empty array.
        requestobj.put("ids",idList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestobj.toString());
        MutableLiveData<BaseResponseLiveData<Object>> liveData = new MutableLiveData<>();
        BaseResponseLiveData<Object> response = new BaseResponseLiveData<>();
        // setValue is only allowed on the main thread, so this relies on the enqueued call
        // delivering its callbacks there. Delivering them on another thread would need postValue
        // instead.
        api.signDelete(requestBody).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void onFail(int code, @Nullable String message) {
                response.setCode(code);
                // Failure fills error, not message, so observers tell the outcome from error and
                // code.
                response.setError(message);
                liveData.setValue(response);
            }

            @Override
            public void onSuccess(int code, @Nullable String message, @Nullable Object data) {
                response.setCode(code);
                response.setMessage(message);
                response.setData(data);
                liveData.setValue(response);
            }
        });
        return liveData;
    }

    /**
     * Same shape as deleteSignRecord, but against the access-record delete endpoint; the ids list
     * is encoded the same way.
     */
    public MutableLiveData<BaseResponseLiveData<Object>> deleteAccessRecord(List<String> idList) {
        com.alibaba.fastjson.JSONObject requestobj=new com.alibaba.fastjson.JSONObject();
        requestobj.put("ids",idList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestobj.toString());
        MutableLiveData<BaseResponseLiveData<Object>> liveData = new MutableLiveData<>();
        BaseResponseLiveData<Object> response = new BaseResponseLiveData<>();
        api.accessDelete(requestBody).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void onFail(int code, @Nullable String message) {
                response.setCode(code);
                response.setError(message);
                liveData.setValue(response);
            }

            @Override
            public void onSuccess(int code, @Nullable String message, @Nullable Object data) {
                response.setCode(code);
                response.setMessage(message);
                response.setData(data);
                liveData.setValue(response);
            }
        });
        return liveData;
    }

    /**
     * Sends one visitor's date, name, phone and plate together with the room id; org.json drops
     * any null field from the body. A null visitorBean throws after the what 1 event was already
     * posted, so no what 2 or what 3 follows it.
     */
    public void addVisitor(String roomId, VisitorBean visitorBean, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final AddVisitorEvent event = new AddVisitorEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("visitorDate", visitorBean.getVisitorDate());
            jsonObject.put("visitorName", visitorBean.getVisitorName());
            jsonObject.put("visitorPhoneNo", visitorBean.getVisitorPhoneNo());
            jsonObject.put("visitorPlateNo", visitorBean.getVisitorPlateNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.addVisitor(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<VisitorBean>() {
            @Override
            public void onSuccess(int code, String message, VisitorBean visitorResult) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                // arg3 carries the VisitorBean returned by the server, not the one passed in.
                event.setArg3(visitorResult);
                eventBus.post(event);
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
     * Pages through visitor records. endRow and pageSize are sent as JSON strings, not numbers:
     * endRow 0 and pageSize 10 give "endRow":"0","pageSize":"10" next to roomId.
     */
    public void getVisitorRecord(String roomId, String endRow, String pageSize, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetVisitorRecordEvent event = new GetVisitorRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getVisitorRecord(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<VisitorListBean>() {
            @Override
            public void onSuccess(int code, String message, VisitorListBean data) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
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
     * Uses the same paging body as getVisitorRecord, against the access-record endpoint. Results
     * parse into the same VisitorListBean type but are posted as a GetAccessRecordEvent.
     */
    public void getAccessRecord(String roomId, String endRow, String pageSize, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetAccessRecordEvent event = new GetAccessRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getAccessRecord(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<VisitorListBean>() {
            @Override
            public void onSuccess(int code, String message, VisitorListBean data) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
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
     * roomId is final because the success callback reuses it for the follow-up token request.
     */
    public void getBluetoothAuth(final String roomId, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetBluetoothAuthEvent event = new GetBluetoothAuthEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getBluetoothAuth(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<BluetoothAuth>() {
            @Override
            public void onSuccess(int code, String message, BluetoothAuth data) {
                // The status is stored in the shared CommunalConstants field whatever its value,
                // so later readers see the latest one; a null data leaves the previous status in
                // place.
                if(data != null){
                    CommunalConstants.authStatus = data.getStatus();
                }
                // Status 1 starts a token request tagged with the BaseActivity simple name, not
                // with the caller's tag, so only subscribers matching that tag see its events.
                // Because the token request starts first, its what 1 event is posted before this
                // method's what 2.
                if (data != null && data.getStatus() == 1) {
                    getBluetoothToken(roomId, BaseActivity.class.getSimpleName());
                }
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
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
     * Unlike the other requests, roomId goes into a map handed to FaceApi, which decides how it is
     * encoded. When the call comes from getBluetoothAuth, requestTag is the BaseActivity simple
     * name.
     */
    public void getBluetoothToken(String roomId, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetBluetoothTokenEvent event = new GetBluetoothTokenEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);

        api.getBluetoothToken(params).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<BluetoothToken>() {
            @Override
            public void onSuccess(int code, String message, BluetoothToken data) {
                // The shared account, key, secret and token are replaced only when a non-empty
                // access token comes back, and all four are replaced together. Otherwise the
                // previous values stay, while the event still reports what 2 with whatever data
                // arrived.
                if (data != null && !TextUtils.isEmpty(data.getAccessToken())) {
                    CommunalConstants.phone = data.getAccount();
                    CommunalConstants.mAppKey = data.getAppKey();
                    CommunalConstants.mAppSecret = data.getAppSecret();
                    CommunalConstants.mToken = data.getAccessToken();

                    Log.d("TAG", "FaceModel:phone " + CommunalConstants.phone);
                    Log.d("TAG", "FaceModel:mAppKey " + CommunalConstants.mAppKey);
                }
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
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
}
