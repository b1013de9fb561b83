/*
 * Declares the resident module's HTTP endpoints as a Retrofit interface: listing owner rooms,
 * querying, checking, adding, updating and deleting household members, and committing, listing,
 * viewing and undoing member audits. Every method returns an unexecuted Call wrapping
 * BaseResponse, so nothing is sent until the caller executes or enqueues it. Paths are relative
 * and resolve against the Retrofit instance's base URL.
 */
package com.evlenor.tsz.module.resident.api

import com.alibaba.fastjson.JSONObject
import com.evlenor.framework.http.base.BaseResponse
import com.evlenor.tsz.common.bean.BaseListBean
import com.evlenor.tsz.module.resident.bean.MembersAuditBean
import com.evlenor.tsz.module.resident.bean.MembersListBean
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * POST methods take an already built RequestBody, so the caller chooses the JSON content and media
 * type; only auditDetail sends its argument as the id query parameter, and only ownerRoomList
 * takes no input.
 */
interface ResidentApi {
    /**
     * 读取房屋列表
     */
    @GET("app/member/manage/queryOwnerCustRoomList")
    fun ownerRoomList(): Call<BaseResponse<JSONObject>>

    /** 已添加家庭成员 列表 */
    @POST("app/member/manage/list")
    fun memberList(@Body body: RequestBody): Call<BaseResponse<MembersListBean<ResidentMemberBean>>>

    /**手机号是否已经添加为成员检测接口*/
    @POST("app/bind/member/is/exist")
    fun memberExist(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

    /**
     *  提交添加
     */
    @POST("app/member/manage/commit")
    fun addMember(@Body body: RequestBody): Call<BaseResponse<Boolean>>

    /**
     *  删除家庭成员
     */
    @POST("app/member/manage/delete")
    fun deleteMember(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

    /**
     *  修改家庭成员
     */
    @POST("app/member/manage/update")
    fun updateMember(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

    /**
     * 提交添加资料待审核接口
     */
    @POST("app/audit/member/commit")
    fun commitAudit(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

    /**
     * 待审核列表
     */
    @POST("app/audit/list")
    fun auditList(@Body body: RequestBody): Call<BaseResponse<BaseListBean<MembersAuditBean>>>

    /**
     * 待审核通知详情
     */
    @GET("app/audit/getAuditDetail")
    fun auditDetail(@Query("id") id: Int): Call<BaseResponse<MembersAuditBean>>

    /**
     *待审核撤销接口
     */
    @POST("app/audit/member/undo")
    fun undoAudit(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

}
