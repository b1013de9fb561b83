/*
 * Fetches a traffic code for a room by putting the room id into a JSON body and sending it
 * asynchronously through the Retrofit API. The method returns a new LiveData at once, and the
 * callback fills it later with a response wrapper that holds either the bean or the error text.
 */
package com.evlenor.tsz.module.traffic.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.BaseRepository
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.common.http.HttpResultCallback
import com.evlenor.tsz.common.http.HttpRetrofit
import com.evlenor.tsz.module.traffic.api.TrafficApi
import com.evlenor.tsz.module.traffic.bean.TrafficCodeBean
import okhttp3.MediaType
import okhttp3.RequestBody

class TrafficRepository(context: Context) : BaseRepository(context) {

    /**
     * Built on first use, so the global Retrofit instance is requested only when a call is made.
     */
    private val api by lazy {
        HttpRetrofit.getGlobalRetrofit(context).create(TrafficApi::class.java)
    }

    fun getTrafficCode(roomId: String): MutableLiveData<BaseResponseLiveData<TrafficCodeBean>> {
        val jsonObject = JSONObject()
        jsonObject["roomId"] = roomId

        val liveData = MutableLiveData<BaseResponseLiveData<TrafficCodeBean>>()

        api.getTrafficCode(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        ).enqueue(object : HttpResultCallback<TrafficCodeBean>() {
            override fun onSuccess(code: Int, message: String?, bean: TrafficCodeBean?) {
                val response = BaseResponseLiveData<TrafficCodeBean>()
                response.data = bean
                // Only data is set here and only error in onFail, so observers tell the outcomes
                // apart by which field is filled.
                liveData.value = response
            }

            override fun onFail(code: Int, error: String?) {
                val response = BaseResponseLiveData<TrafficCodeBean>()
                response.error = error
                liveData.value = response
            }
        })

        return liveData
    }
}
