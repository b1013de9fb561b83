/*
 * Fetches the owner's bound rooms through HouseApi and parses the response's roomList array into
 * HouseBean objects. Each call sends a new request and returns a new LiveData that receives one
 * list.
 */
package com.evlenor.tsz.module.house.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.BaseRepository
import com.evlenor.tsz.common.http.HttpResultCallback
import com.evlenor.tsz.common.http.HttpRetrofit
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.house.api.HouseApi

class HouseRepository(cxt: Context) : BaseRepository(cxt) {

    private val api by lazy {
        HttpRetrofit.getGlobalRetrofit(cxt).create(HouseApi::class.java)
    }


    /**
     * 业主房屋列表
     */
    fun ownerRoomList(): MutableLiveData<List<HouseBean>> {
        val data = MutableLiveData<List<HouseBean>>()

        api.ownerRoomList().enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                val list: MutableList<HouseBean> = ArrayList()
                try {
                    // If the body or roomList is missing, the string stays null and a null parse
                    // result is skipped by the let below.
                    val jsonArray = bean?.getJSONArray("roomList")
                    val jsonArrayStr = jsonArray?.toJSONString()
                    val mutableList = JSON.parseArray(jsonArrayStr, HouseBean::class.java)
                    mutableList?.let { list.addAll(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // This assignment is in finally so observers still get a list, an empty one if
                    // parsing throws.
                    data.value = list
                }
            }

            override fun onFail(code: Int, error: String?) {
                // A failed request also posts an empty list, so observers cannot tell a failure
                // from an owner with no rooms.
                data.value = ArrayList()
            }
        })
        return data
    }


}
