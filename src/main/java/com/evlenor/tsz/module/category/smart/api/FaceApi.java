package com.evlenor.tsz.module.category.smart.api;

import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.module.category.smart.bean.BluetoothAuth;
import com.evlenor.tsz.module.category.smart.bean.BluetoothToken;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.bean.FaceStatusBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 人脸、访客、通行记录和蓝牙开门。The Flowable calls send the request when subscribed; the two
 * delete calls return a Call for enqueue.
 */
public interface FaceApi {

    /**
     * 人脸通行开通状态 {commId, roomId}
     */
    @POST("app/face/open/status")
    Flowable<BaseResponse<FaceStatusBean>> getOpenStatus(@Body RequestBody body);

    /**
     * 房屋人脸成员 {roomId}
     */
    @POST("app/face/member/list")
    Flowable<BaseResponse<List<FaceMemberBean>>> getFaceMember(@Body RequestBody body);

    /**
     * 人脸成员详情 {roomId, mobilePhone}
     */
    @POST("app/face/member/info")
    Flowable<BaseResponse<FaceMemberBean>> getMemberInfo(@Body RequestBody body);

    /**
     * 录入人脸 {name, mobilePhone, faceUrl, roomId, custId}
     */
    @POST("app/face/member/add")
    Flowable<BaseResponse<FaceMemberBean>> addFace(@Body RequestBody body);

    /**
     * 上传人脸照片（表单字段 file），返回文件地址
     */
    @POST("app/face/upload")
    Flowable<BaseResponse<String>> formatUpload(@Body MultipartBody body);

    /**
     * 邀请访客 {roomId, visitorDate, visitorName, visitorPhoneNo, visitorPlateNo}
     */
    @POST("app/visitor/add")
    Flowable<BaseResponse<VisitorBean>> addVisitor(@Body RequestBody body);

    /**
     * 访客邀请记录 {roomId, endRow, pageSize}
     */
    @POST("app/visitor/list")
    Flowable<BaseResponse<VisitorListBean>> getVisitorRecord(@Body RequestBody body);

    /**
     * 访客通行记录 {roomId, endRow, pageSize}
     */
    @POST("app/visitor/access/list")
    Flowable<BaseResponse<VisitorListBean>> getAccessRecord(@Body RequestBody body);

    /**
     * 手机开门权限 {roomId}
     */
    @POST("app/door/bluetooth/auth")
    Flowable<BaseResponse<BluetoothAuth>> getBluetoothAuth(@Body RequestBody body);

    /**
     * 门禁SDK凭证，map 的每项作为同名查询参数
     */
    @GET("app/door/bluetooth/token")
    Flowable<BaseResponse<BluetoothToken>> getBluetoothToken(@QueryMap Map<String, Object> map);

    /**
     * 删除访客邀请记录 {ids}
     */
    @POST("app/visitor/delete")
    Call<BaseResponse<Object>> signDelete(@Body RequestBody body);

    /**
     * 删除访客通行记录 {ids}
     */
    @POST("app/visitor/access/delete")
    Call<BaseResponse<Object>> accessDelete(@Body RequestBody body);
}
