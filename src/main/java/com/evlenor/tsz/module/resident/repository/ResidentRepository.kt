/*
 * Wraps the resident endpoints of ResidentApi as LiveData. Each method builds a JSON request body
 * where one is needed, enqueues the call asynchronously and returns a new MutableLiveData right
 * away, which the callback fills in later. Each method reports success and failure in its own way.
 * Most post the response bean or null. addMember and updateMember wrap either data or error in
 * BaseResponseLiveData. ownerRoomList posts a list from both callbacks, empty on failure, and also
 * stores it in HouseMemoryCache. The only state shared across calls is the api instance and that
 * cache.
 */
package com.evlenor.tsz.module.resident.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.BaseRepository
import com.evlenor.tsz.common.bean.BaseListBean
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.common.http.HttpResultCallback
import com.evlenor.tsz.common.http.HttpRetrofit
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache
import com.evlenor.tsz.module.resident.api.ResidentApi
import com.evlenor.tsz.module.resident.bean.MembersAuditBean
import com.evlenor.tsz.module.resident.bean.MembersListBean
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 居民 data repository 层
 */
class ResidentRepository(cxt: Context) : BaseRepository(cxt) {

    /**
     * Created once per repository from the app-wide Retrofit instance, and every method below
     * enqueues its call on it.
     */
    private val api: ResidentApi =
        HttpRetrofit.getGlobalRetrofit(cxt)
            .create(ResidentApi::class.java)


    /**
     * 查询业主房产列表
     */
    fun ownerRoomList(): MutableLiveData<List<HouseBean>> {
        // Starts with no value and is only set when a callback runs, so callers must observe it
        // rather than read value immediately.
        val result = MutableLiveData<List<HouseBean>>()
        api.ownerRoomList().enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                val houseList = ArrayList<HouseBean>()
                try {
                    // A null bean or a missing roomList key gives a null string here. The null
                    // check below covers parseArray producing nothing, so the list then stays
                    // empty.
                    val roomListString = bean?.getJSONArray("roomList")?.toJSONString()
                    val roomList = JSON.parseArray(roomListString, HouseBean::class.java)
                    if (roomList != null) {
                        houseList.addAll(roomList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs in finally so observers and the global cache always receive a list,
                    // even when parsing throws. A parse failure leaves the list empty, because
                    // addAll only runs after parsing succeeds. The cache is filled first, because
                    // observers (ResidentMembersActivity's house sheet) read it.
                    //缓存到全局
                    HouseMemoryCache.setOwnerHouseList(houseList)
                    result.value = houseList
                }
            }

            override fun onFail(code: Int, error: String?) {
                // Unlike the success path, the list is posted before the cache is cleared, so
                // while observers are being dispatched the cache still holds the previous list.
                result.value = ArrayList()
                //更新缓存为空
                HouseMemoryCache.setOwnerHouseList(ArrayList())
            }
        })
        return result
    }

    /**
     * endRow and pageSize are sent as JSON strings. For example, ("r1", "20", "10") sends
     * {"roomId":"r1","endRow":"20","pageSize":"10"}.
     */
    fun memberList(roomId: String, endRow: String, pageSize: String): MutableLiveData<MembersListBean<ResidentMemberBean>> {
        val params = JSONObject()
        params["roomId"] = roomId
        params["endRow"] = endRow
        params["pageSize"] = pageSize
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())
        val result = MutableLiveData<MembersListBean<ResidentMemberBean>>()
        api.memberList(requestBody).enqueue(object : HttpResultCallback<MembersListBean<ResidentMemberBean>>() {
            override fun onSuccess(code: Int, message: String?, bean: MembersListBean<ResidentMemberBean>?) {
                // LiveData.setValue must run on the main thread, so these callbacks depend on
                // HttpResultCallback delivering there. A null posted from onFail means failure,
                // but a successful call with a null bean also posts null.
                result.value = bean
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    /**
     * The caller builds the entire body. onSuccess fills only data and onFail fills only error, so
     * observers decide the outcome by checking error. data can be null even on success if no
     * Boolean was returned.
     */
    fun addMember(jsonObject: JSONObject): MutableLiveData<BaseResponseLiveData<Boolean>> {
        val result = MutableLiveData<BaseResponseLiveData<Boolean>>()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        api.addMember(requestBody).enqueue(object : HttpResultCallback<Boolean>() {
            override fun onSuccess(code: Int, message: String?, bean: Boolean?) {
                val responseLiveData = BaseResponseLiveData<Boolean>()
                responseLiveData.data = bean
                result.value = responseLiveData
            }

            override fun onFail(code: Int, error: String?) {
                val responseLiveData = BaseResponseLiveData<Boolean>()
                responseLiveData.error = error
                result.value = responseLiveData
            }
        })
        return result
    }

    /**
     * id is sent as a JSON number, for example 5 becomes {"id":5}.
     */
    fun deleteMember(id: Int): MutableLiveData<JSONObject> {
        val result = MutableLiveData<JSONObject>()
        val params = JSONObject()
        params["id"] = id
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())
        api.deleteMember(requestBody).enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                // The response bean is discarded and an empty JSONObject is posted instead, so a
                // non-null value is the only sign that the delete succeeded.
                result.value = JSONObject()
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    /**
     * Follows the same data/error wrapping as addMember, but carries the server's JSONObject as
     * data.
     */
    fun updateMember(jsonObject: JSONObject): MutableLiveData<BaseResponseLiveData<JSONObject>> {
        val result = MutableLiveData<BaseResponseLiveData<JSONObject>>()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        api.updateMember(requestBody).enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                val responseLiveData = BaseResponseLiveData<JSONObject>()
                responseLiveData.data = bean
                result.value = responseLiveData
            }

            override fun onFail(code: Int, error: String?) {
                val responseLiveData = BaseResponseLiveData<JSONObject>()
                responseLiveData.error = error
                result.value = responseLiveData
            }
        })
        return result
    }

    /**
     * Uses the same body layout as memberList but yields a BaseListBean of audit records. Null
     * means failure or an empty response body.
     */
    fun auditList(roomId: String, endRow: String, pageSize: String): MutableLiveData<BaseListBean<MembersAuditBean>> {

        val params = JSONObject()
        params["roomId"] = roomId
        params["endRow"] = endRow
        params["pageSize"] = pageSize
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())
        val result = MutableLiveData<BaseListBean<MembersAuditBean>>()
        api.auditList(requestBody).enqueue(object : HttpResultCallback<BaseListBean<MembersAuditBean>>() {
            override fun onSuccess(code: Int, message: String?, bean: BaseListBean<MembersAuditBean>?) {
                result.value = bean
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    /**
     * The caller's JSONObject is sent unchanged. The raw response bean is passed through, so a
     * null value can come from either callback.
     */
    fun memberExist(jsonObject: JSONObject): MutableLiveData<JSONObject> {
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val result = MutableLiveData<JSONObject>()
        api.memberExist(requestBody).enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                result.value = bean
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    /**
     * The id is passed straight to the API call instead of being wrapped in a JSON body like the
     * other methods.
     */
    fun auditDetail(id: Int): MutableLiveData<MembersAuditBean> {
        val result = MutableLiveData<MembersAuditBean>()
        api.auditDetail(id).enqueue(object : HttpResultCallback<MembersAuditBean>() {
            override fun onSuccess(code: Int, message: String?, bean: MembersAuditBean?) {
                result.value = bean
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    fun undoAudit(jsonObject: JSONObject): MutableLiveData<JSONObject> {
        val result = MutableLiveData<JSONObject>()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        api.undoAudit(requestBody).enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                // Passes the server's bean through unchanged, whereas commitAudit replaces it with
                // an empty object.
                result.value = bean
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }

    fun commitAudit(jsonObject: JSONObject): MutableLiveData<JSONObject> {
        val result = MutableLiveData<JSONObject>()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        api.commitAudit(requestBody).enqueue(object : HttpResultCallback<JSONObject>() {
            override fun onSuccess(code: Int, message: String?, bean: JSONObject?) {
                // As in deleteMember, success posts a new empty JSONObject whatever the bean
                // holds, so observers only learn whether the call succeeded.
                result.value = JSONObject()
            }

            override fun onFail(code: Int, error: String?) {
                result.value = null
            }
        })
        return result
    }
}
