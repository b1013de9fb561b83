/*
 * Retrofit interface with one POST endpoint that sends a caller-built body and returns a call
 * wrapping a TrafficCodeBean.
 */
package com.evlenor.tsz.module.traffic.api

import com.evlenor.framework.http.base.BaseResponse
import com.evlenor.tsz.module.traffic.bean.TrafficCodeBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TrafficApi {

    @POST("app/current/qr")
    fun getTrafficCode(@Body body: RequestBody): Call<BaseResponse<TrafficCodeBean>>

}
