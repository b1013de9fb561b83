/*
 * Retrofit endpoint for the owner's bound rooms, returning the payload as an unparsed JSONObject.
 */
package com.evlenor.tsz.module.house.api

import com.alibaba.fastjson.JSONObject
import com.evlenor.framework.http.base.BaseResponse
import retrofit2.Call
import retrofit2.http.GET

interface HouseApi {
    /**
     * 业主已绑定房屋列表
     */
    @GET("app/cust/room/list")
    fun ownerRoomList(): Call<BaseResponse<JSONObject>>
}
