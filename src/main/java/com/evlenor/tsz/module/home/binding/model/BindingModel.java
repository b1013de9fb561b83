/*
 * Runs the house-binding requests against BindingApi and reports each one through the default
 * EventBus instead of through return values. Every method except ownerCustRoomList follows one
 * pattern: create a fresh event, post it with what=1 before the request, then set what=2 with
 * code, message and the parsed data in arg3 on success, or what=3 with the message in both message
 * and arg4 on failure, and post that same object again. Requests are subscribed on the RxJava io
 * scheduler and no observeOn is applied here, so the thread of the later posts is set by the
 * source and HttpCallBack. Three calls also leave results in shared stores: getUsingHouse in
 * HouseUsingMMKV, and ownerRelationship and ownerCustRoomList in HouseMemoryCache.
 */
package com.evlenor.tsz.module.home.binding.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.base.AppApplication;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.binding.api.BindingApi;
import com.evlenor.tsz.module.home.binding.bean.HouseApplyBean;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.evlenor.tsz.module.home.binding.event.BindHouseEvent;
import com.evlenor.tsz.module.home.binding.event.ChangeHouseEvent;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.event.GetOwnerHouseListEvent;
import com.evlenor.tsz.module.home.binding.event.GetPropertyListEvent;
import com.evlenor.tsz.module.home.binding.event.GetUsingHouseEvent;
import com.evlenor.tsz.module.home.binding.event.HouseApplyEvent;
import com.evlenor.tsz.module.home.binding.event.OwnerRelationshipEvent;
import com.evlenor.tsz.module.home.binding.event.SubmitIdentityEvent;
import com.evlenor.tsz.module.home.binding.event.UnBindHouseEvent;
import com.evlenor.tsz.module.home.binding.event.UploadPhotoEvent;
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingModel extends BaseModel {
    /**
     * Retrofit proxy built once in the constructor and used by every request method; each method
     * makes its own event object, so concurrent calls never share an event.
     */
    BindingApi api;
    /**
     * Values for the businessType argument of getPropertyList; they go into the request body as
     * JSON strings, not numbers.
     */
    public static final String SEARCH_ESTATE ="1";  //项目关键词
    public static final String SEARCH_CITY ="2"; //项目的城市
    public static final String SEARCH_ESTATE_FROM_CITY ="3"; //城市的项目的名字
    public static final String SEARCH_DISTRICT_FROM_ESTATE ="4"; //项目的区域
    public static final String SEARCH_BUILDING_FROM_DISTRICT ="5"; //区域的栋别
    public static final String SEARCH_ROOM_FROM_BUILDING ="6"; //栋别的房号

    /**
     * Builds the api proxy from the app-wide Retrofit obtained for this context; every request
     * method dereferences api, so it must exist before any of them runs.
     */
    public BindingModel(Context context) {
        super(context);
        this.context = context;
        api =HttpRetrofit.getGlobalRetrofit(context).create(BindingApi.class);
    }
    Context context;
    /**
     * Requests the house status with no arguments; unlike the other methods, a success callback
     * with null data is turned into what=3, so a what=2 event here always holds a non-null
     * HouseStatusBean in arg3.
     */
    public  void getHouseList(String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetHouseListEvent event = new GetHouseListEvent();

        // what=1 is posted on the calling thread before the request is subscribed, so subscribers
        // always see the start of a request before its result.
        event.setWhat(1);
        // The tag set here stays on the event for the later what=2 or what=3 post, which is how
        // subscribers match a result to the call that started it.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // subscribeOn moves the network call to the io scheduler, so this method returns at once
        // and the outcome is known only from the later posts.
        api.getHouseList()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack <HouseStatusBean>() {
                    @Override
                    public void onSuccess(int status, String msg, HouseStatusBean data) {
                        // A null payload is posted as what=3, so subscribers that reacted to
                        // what=1 still receive a completion for this request.
                        if(data!=null){
                            // The same object that went out as what=1 is changed and posted again,
                            // so a subscriber that kept a reference from the first post will see
                            // these new field values.
                            event.setWhat(2);
                            event.setCode(status);
                            event.setMessage(msg);
                            event.setArg3(
                                    data
                            );
                            eventBus.post(event);
                        } else {
                            event.setWhat(3);
                            event.setCode(status);
                            event.setArg4(msg);
                            event.setMessage(msg);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        event.setWhat(3);
                        event.setCode(status);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Sends the int id as a JSON number, so id 5 gives the body {"id":5}, and posts the
     * List<HouseBean> from the response in arg3.
     */
    public void unBindHouse(int id,String requestTag){
        EventBus eventBus = EventBus.getDefault();
        UnBindHouseEvent event = new UnBindHouseEvent();
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // JSON text with a UTF-8 content type; the other JSON-posting methods below build their
        // bodies the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        api.unBindHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                new HttpCallBack <List<HouseBean>>() {
                    @Override
                    public void onSuccess(int status, String msg, List <HouseBean> data) {
                        event.setWhat(2);
                        event.setCode(status);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        event.setWhat(3);
                        event.setCode(status);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                }
        );
    }

    /**
     *
     * @param businessType 查询方式，取值见 SEARCH_ 开头的常量
     * @param searchKey 搜索关键词
     * @param id 查询对象的ID
     * @param regionSNum 区域编号
     * @param buildSNum 楼栋编号
     * @param requestTag 请求标记
     */
    public void getPropertyList(String businessType,String searchKey,String id,String regionSNum,String buildSNum,String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetPropertyListEvent event = new GetPropertyListEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // Android's JSONObject.put removes a key when its value is null, so null arguments are
        // left out of the body; for example SEARCH_ROOM_FROM_BUILDING with id "12", regionSNum
        // "01", buildSNum "03" and a null searchKey sends businessType "6", ID, RegionSNum and
        // BuildSNum but no sesrchKey.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessType",businessType);
            jsonObject.put("sesrchKey",searchKey);
            jsonObject.put("ID",id);
            jsonObject.put("RegionSNum",regionSNum);
            jsonObject.put("BuildSNum",buildSNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());

        api.getPropertyList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                new HttpCallBack <List<PropertyBean>>() {
                    @Override
                    public void onSuccess(int status, String msg, List <PropertyBean> data) {
                        event.setWhat(2);
                        event.setCode(status);
                        event.setMessage(msg);
                        // arg3 gets the PropertyBean list exactly as HttpCallBack delivers it.
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        event.setWhat(3);
                        event.setCode(status);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                }
        );
    }
    /**
     * Sends the thirteen binding fields as one JSON object whose keys equal the parameter names,
     * and reports the HouseBean from the response through BindHouseEvent.
     */
    public void  bindHouse( String phone,
                       String verificationCode,
                       String CommId,
                       String CommName,
                       String City,
                       String RegionID,
                       String RegionSNum,
                       String RegionName,
                       String BuildID,
                       String BuildNum,
                       String BuildName,
                       String RoomID,
                       String RoomName,
                       String requestTag){
        EventBus eventBus = EventBus.getDefault();
        BindHouseEvent event = new BindHouseEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // As in getPropertyList, any null argument is omitted from the body rather than sent
            // as null.
            jsonObject.put("phone",phone);
            jsonObject.put("verificationCode",verificationCode);
            jsonObject.put("CommId",CommId);
            jsonObject.put("CommName",CommName);
            jsonObject.put("City",City);
            jsonObject.put("RegionID",RegionID);
            jsonObject.put("RegionSNum",RegionSNum);
            jsonObject.put("RegionName",RegionName);
            jsonObject.put("BuildID",BuildID);
            jsonObject.put("BuildNum",BuildNum);
            jsonObject.put("BuildName",BuildName);
            jsonObject.put("RoomID",RoomID);
            jsonObject.put("RoomName",RoomName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());

        api.bindHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new HttpCallBack <HouseBean>() {
                            @Override
                            public void onSuccess(int status, String msg, HouseBean data) {
                                event.setWhat(2);
                                event.setCode(status);
                                event.setMessage(msg);
                                event.setArg3(data);
                                eventBus.post(event);
                            }

                            @Override
                            public void onFail(int status, String msg) {
                                event.setWhat(3);
                                event.setCode(status);
                                event.setArg4(msg);
                                event.setMessage(msg);
                                eventBus.post(event);
                            }
                        }
                );
    }

    /**
     * 发起房屋认证
     * @param roomId 房间ID
     */
    public void houseApply(String roomId){
        EventBus eventBus = EventBus.getDefault();
        HouseApplyEvent event = new HouseApplyEvent();

        event.setWhat(1);
        eventBus.post(event);

        Map<String,Object> map = new HashMap <>();
        // roomId goes in a map rather than a JSON body; how the map is encoded on the wire is
        // decided by the BindingApi.houseApply declaration.
        map.put("roomId",roomId);

        api.houseApply(map)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new HttpCallBack <HouseApplyBean>() {
                            @Override
                            public void onSuccess(int status, String msg, HouseApplyBean data) {
                                event.setWhat(2);
                                event.setCode(status);
                                event.setMessage(msg);
                                event.setArg3(data);
                                eventBus.post(event);
                            }

                            @Override
                            public void onFail(int status, String msg) {
                                event.setWhat(3);
                                event.setCode(status);
                                event.setArg4(msg);
                                event.setMessage(msg);
                                eventBus.post(event);
                            }
                        }
                );
    }

    /**
     * Sends the identity application as one JSON body, omitting null fields as the other JSON
     * builders do, and reports the HouseApplyBean result through SubmitIdentityEvent.
     */
    public void submitIdentity(String  commId,
                               String  roomName,
                               String  roomId,
                               String  applyName,
                               String  verificationCode,
                               String  applyPhone,
                               String  applyIdcard,
                               String  liveType,
                               String  linkOwnerCode,
                               String  ownerFrontImg,
                               String  ownerContraryImg,
                               List <String>  housePapersImgList,
                               String  buildNum,
                               String  buildName,
                               String  buildId,
                               String  regionName,
                               String  regionSNum,
                               String  regionId,
                               String  city,
                               String  commName,
                               String requestTag){
        EventBus eventBus = EventBus.getDefault();
        SubmitIdentityEvent event = new SubmitIdentityEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commId",commId);
            jsonObject.put("roomName",roomName);
            jsonObject.put("roomId", roomId);
            jsonObject.put("applyName", applyName);
            jsonObject.put("verificationCode", verificationCode);
            jsonObject.put("applyPhone", applyPhone);
            jsonObject.put("applyIdcard", applyIdcard);
            jsonObject.put("liveType", liveType);
            jsonObject.put("linkOwnerCode",linkOwnerCode);
            jsonObject.put("ownerFrontImg",ownerFrontImg);
            jsonObject.put("ownerContraryImg",ownerContraryImg);
            // The image list becomes a JSON array of its strings, e.g. two entries "a.jpg" and
            // "b.jpg" give ["a.jpg","b.jpg"].
            jsonObject.put("housePapersImgList", new JSONArray(housePapersImgList));
            jsonObject.put("buildNum", buildNum);
            jsonObject.put("buildName",buildName);
            // buildId and regionId are sent as buildID and regionID, the only two keys whose
            // casing differs from their parameter names.
            jsonObject.put("buildID",buildId);
            jsonObject.put("regionName", regionName);
            jsonObject.put("regionSNum",regionSNum);
            jsonObject.put("regionID", regionId);
            jsonObject.put("city", city);
            jsonObject.put("commName", commName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());

        api.SubmitIdentity(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new HttpCallBack <HouseApplyBean>() {
                            @Override
                            public void onSuccess(int status, String msg, HouseApplyBean data) {
                                event.setWhat(2);
                                event.setCode(status);
                                event.setMessage(msg);
                                event.setArg3(data);
                                eventBus.post(event);
                            }

                            @Override
                            public void onFail(int status, String msg) {
                                event.setWhat(3);
                                event.setCode(status);
                                event.setArg4(msg);
                                event.setMessage(msg);
                                eventBus.post(event);
                            }
                        }
                );
    }

    /**
     * Fetches the LinkOwnerBean list with no arguments, posts it, and then stores it in
     * HouseMemoryCache.
     */
    public void ownerRelationship(String requestTag){
        EventBus eventBus = EventBus.getDefault();
        OwnerRelationshipEvent event = new OwnerRelationshipEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        api.ownerRelationship()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new HttpCallBack <List<LinkOwnerBean>>() {
                            @Override
                            public void onSuccess(int status, String msg, List <LinkOwnerBean> data) {
                                event.setWhat(2);
                                event.setCode(status);
                                event.setMessage(msg);
                                event.setArg3(data);
                                eventBus.post(event);
                                // The cache is written only after the what=2 post, so a subscriber
                                // delivered synchronously that reads HouseMemoryCache while
                                // handling that post still sees the previous list.
                                HouseMemoryCache.setOwnerRelationship(data);
                            }

                            @Override
                            public void onFail(int status, String msg) {
                                // A failed request leaves the cached relationship list unchanged.
                                event.setWhat(3);
                                event.setCode(status);
                                event.setArg4(msg);
                                event.setMessage(msg);
                                eventBus.post(event);
                            }
                        }
                );
    }
    // 多图片上传，表单字段名为 file
    public void uploadPhoto(List<String>filePaths,String requestTag){
        EventBus eventBus = EventBus.getDefault();
        UploadPhotoEvent event = new UploadPhotoEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // filePaths must hold at least one path: with an empty list no part is added, OkHttp's
        // build() throws IllegalStateException on the caller thread after what=1 was already
        // posted, and no what=2 or what=3 ever follows.
        for (String path:filePaths){
            File file = new File(path);
            // Files are not read here; a missing or unreadable file only fails once OkHttp writes
            // the body during the request.
            RequestBody requestBody = RequestBody.create(MediaType.parse("media/type"), file);
            // The part's file name is the text after the last '/', so "/sdcard/DCIM/a.jpg" gives
            // "a.jpg"; a path with no '/' gives lastIndexOf -1, plus 1 is 0, and the whole path
            // becomes the name.
            builder.addFormDataPart("file", path.substring(path.lastIndexOf("/") + 1), requestBody);
        }
        MultipartBody multipartBody = builder.build();

        api.uploadPhoto(multipartBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new HttpCallBack <List<String>>() {
                            @Override
                            public void onSuccess(int status, String msg, List <String> data) {
                                event.setWhat(2);
                                event.setCode(status);
                                event.setMessage(msg);
                                event.setArg3(data);
                                eventBus.post(event);
                            }

                            @Override
                            public void onFail(int status, String msg) {
                                event.setWhat(3);
                                event.setCode(status);
                                event.setArg4(msg);
                                event.setMessage(msg);
                                eventBus.post(event);
                            }
                        }
                );
    }

    public void getUsingHouse(String requestTag,boolean isStartBT){
        EventBus eventBus = EventBus.getDefault();
        GetUsingHouseEvent event = new GetUsingHouseEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        Map<String,Object> map = new HashMap <>();
        // A missing RegistrationID entry is sent as rid "" rather than being left out.
        String RegisterId = AppApplication.mmkv.decodeString("RegistrationID", "");
        map.put("rid",RegisterId);

        api.getUsingHouse(map)
                .subscribeOn(Schedulers.io())
                .subscribe(
                     new HttpCallBack <HouseBean>() {
                    @Override
                    public void onSuccess(int status, String msg, HouseBean data) {
                        // The house is saved to HouseUsingMMKV before what=2 is posted, so a
                        // subscriber handling that post can already read the new value from the
                        // store.
                        HouseUsingMMKV.saveHouse(data);
                        event.setWhat(2);
                        event.setCode(status);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                        if(isStartBT){
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        // On failure HouseUsingMMKV is not touched and keeps its earlier house.
                        event.setWhat(3);
                        event.setCode(status);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                }
        );
    }

    /**
     * Unlike unBindHouse, the id is a String here, so "7" is sent as {"id":"7"} instead of a JSON
     * number.
     */
    public void changeHouse(String id,String requestTag){
        EventBus eventBus = EventBus.getDefault();
        ChangeHouseEvent event = new ChangeHouseEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());


        api.changeHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                     new HttpCallBack <HouseBean>() {
                         @Override
                         public void onSuccess(int status, String msg, HouseBean data) {
                             event.setWhat(2);
                             event.setCode(status);
                             event.setMessage(msg);
                             event.setArg3(data);
                             eventBus.post(event);
                         }

                         @Override
                         public void onFail(int status, String msg) {
                             event.setWhat(3);
                             event.setCode(status);
                             event.setArg4(msg);
                             event.setMessage(msg);
                             eventBus.post(event);
                         }
                     }
                );
    }

    /**
     * Fills HouseMemoryCache with the rooms from the response's roomList array and posts a bare
     * GetOwnerHouseListEvent as a done signal; no what=1 is posted and no what, code or data is
     * set, so subscribers must read the cache for the result.
     */
    public void ownerCustRoomList( ){
        EventBus eventBus = EventBus.getDefault();
        GetOwnerHouseListEvent event = new GetOwnerHouseListEvent();
        api.ownerCustRoomList()
                .subscribeOn(Schedulers.io())
                .subscribe(
             new HttpCallBack <com.alibaba.fastjson.JSONObject>() {
                 @Override
                 public void onSuccess(int status, String msg, com.alibaba.fastjson.JSONObject data) {
                     List<HouseBean> houseList = new ArrayList <>();
                     try {
                         // fastjson's getJSONArray returns null when roomList is absent, and a
                         // null data also throws here; both land in the catch with houseList still
                         // empty, while a roomList of two objects yields two HouseBeans.
                         List<HouseBean> beans= JSON.parseArray(data.getJSONArray("roomList").toJSONString(), HouseBean.class);
                         if(beans!=null){
                             houseList.addAll(beans);
                         }
                     }catch (Exception e){
                         e.printStackTrace();
                     }finally {
                         // Being in finally, the cache update and the post happen on every success
                         // path, even when parsing throws.
                         HouseMemoryCache.setOwnerHouseList(houseList);
                         eventBus.post(event);
                     }
                 }

                 @Override
                 public void onFail(int status, String msg) {
                     // Failure also stores an empty list, replacing any earlier one, so
                     // subscribers cannot tell a failed request from a response with no rooms.
                     HouseMemoryCache.setOwnerHouseList(new ArrayList <>());
                     eventBus.post(event);
                 }
             }
                );
    }
}
