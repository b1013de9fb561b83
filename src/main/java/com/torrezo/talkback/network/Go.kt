/*
 * Sends HTTP requests through OkGo and hands results back through callbacks, keeping host, token,
 * base parameters and the log switch as shared mutable state in this object. initGo sets up the
 * shared OkHttp client and common headers once. getOriginalString, used by getArray and getObject,
 * merges base parameters into the caller's JSONObject and posts it to mHostUrl plus the path.
 * handleRequest turns a body shaped like {code, msg, data, success} into the four callback values.
 * Each request carries a tag, so release can cancel it later.
 */
package com.torrezo.talkback.network

import app.access.request.ArrayResponseParser
import app.access.request.GoRequestCallback
import app.access.request.GoResponseCallback
import app.access.request.LoggedGoResponseCallback
import app.access.request.ObjectResponseParser
import app.talkback.holder.ValueHolder
import android.app.Application
import com.torrezo.talkback.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import java.util.logging.Level
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.json.JSONObject

object Go {

    private const val TAG = "Go"

    private var mHostUrl = ""
    private var mToken = ""
    private var mTelephone = ""
    private var mAppId = ""
    private var mAppKey = ""
    /**
     * Added to every JSON body by getOriginalString. setBaseParams swaps in the caller's own map,
     * so later edits to that map, including through addBaseParams, change what is sent.
     */
    private var mBaseParams = HashMap<String, String>()
    var mIsShowLog = true
    /** 发起网络请求 */
    private fun getOriginalString(
        urlPart: String, params: JSONObject,
        timeout: Long? = null, cancelTarget: Any? = "",
        def: (Boolean, Int, String, String) -> Unit
    ) {
        val url = mHostUrl + urlPart
        // Base values overwrite keys of the same name and change the caller's JSONObject in place:
        // params {"a":"1"} with base {"a":"2"} sends "a":"2".
        mBaseParams.forEach {
            params.put(it.key, it.value)
        }
        if (mIsShowLog) {
            MyLog.log("Go参数：" + params.toString())
        }
        // The tag ties this call to release(cancelTarget). The default "" means every request
        // using it shares one tag.
        OkGo.post<String>(url)
            .upJson(params.toString())
            .tag(cancelTarget)
            .execute(
                GoRequestCallback(def)
            )
    }

    /**
     * Applies one value in seconds to connect, write and read; a null timeout gives null instead
     * of a client.
     */
    private fun setSingleRequestTimeout(timeout: Long?): OkHttpClient? {
        if (timeout != null) {
            return OkHttpClient.Builder().apply {
                connectTimeout(timeout, TimeUnit.SECONDS)
                writeTimeout(timeout, TimeUnit.SECONDS)
                readTimeout(timeout, TimeUnit.SECONDS)
            }.build()
        }
        return null
    }

    /** 请求结果处理 */
    fun handleRequest(response: Response<String>?, def: (Boolean, Int, String, String) -> Unit) {
        // These defaults reach the callback unchanged when the response or its body is null or
        // empty: false, 1, "数据为空", "".
        var success = false
        var errorcode = 1
        var msg = "数据为空"
        var data = ""
        try {
            if (response != null) {
                val bodyString = response.body()
                if (bodyString != null && bodyString.isNotEmpty()) {
                    // Throws if the body is not JSON or lacks code, msg or success. The catch then
                    // reports code 3, but any data already read is kept. For example,
                    // {"code":0,"msg":"ok","data":[1]} yields false, 3, "异常捕捉", "[1]".
                    val jsonResult = JSONObject(bodyString)
                    errorcode = jsonResult.getInt("code")
                    msg = jsonResult.getString("msg")
                    if (jsonResult.has("data")) {
                        // Objects and arrays become their JSON text, and a JSON null becomes
                        // "null".
                        data = jsonResult["data"].toString()
                    }
                    success = jsonResult.getBoolean("success")
                }
            } else {
                if (mIsShowLog) {
                    MyLog.log("Go结果2：" + "数据为空")
                }
            }
        } catch (e: Exception) {
            errorcode = 3
            msg = "异常捕捉"
            if (mIsShowLog) {
                MyLog.log("Go结果3：" + "异常捕捉")
            }
        }
        if (mIsShowLog) {
            MyLog.log("Go结果4：$data")
        }
        // Reached on every path, so the callback runs exactly once per call.
        def(success, errorcode, msg, data)
    }

    /** 添加公共参数 */
    fun addBaseParams(hashMap: HashMap<String, String>) {
        hashMap.forEach {
            mBaseParams[it.key] = it.value
        }
    }

    /** 取列表 */
    fun <T : Any> getArray(
        url: String,
        params: JSONObject,
        clazz: Class<T>,
        timeout: Long? = null,
        cancelTarget: Any? = "",
        def: (ValueHolder<*>) -> Unit
    ) {
        getOriginalString(
            url,
            params,
            timeout,
            cancelTarget,
            ArrayResponseParser(clazz, def)
        )
    }

    /** 取对象 */
    fun <T : Any> getObject(
        url: String,
        params: JSONObject,
        clazz: Class<T>,
        timeout: Long? = null,
        cancelTarget: Any? = "",
        def: (ValueHolder<*>) -> Unit
    ) {
        getOriginalString(
            url,
            params,
            timeout,
            cancelTarget,
            ObjectResponseParser(clazz, def)
        )
    }

    /**
     * Sends a GET with map as query parameters. The url is used as given, without mHostUrl or base
     * parameters.
     */
    fun getOriginalStringNoEncryption(
        url: String,
        map: Map<String, String>,
        cancelTarget: Any? = null,
        def: (Boolean, Int, String, String) -> Unit
    ) {
        if (mIsShowLog) {
            MyLog.log("Go地址：$url")
            MyLog.log("Go参数：" + JSON.toJSONString(map))
        }
        OkGo.get<String>(url)
            .tag(cancelTarget)
            .params(map, true)
            .execute(
                GoResponseCallback(def)
            )
    }

    /**
     * Must run before any request. The Authorization header takes mToken as it is now, so a token
     * set later needs refreshHeader. It allows 15 s to connect and 10 s to read or write, keeps up
     * to 8 idle connections for 60 s, caps concurrent requests at 24 and retries once.
     */
    fun initGo(app: Application) {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("AXJRequest")
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.setColorLevel(Level.ALL)
        builder.addInterceptor(loggingInterceptor)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        //全局的请求头信息
        val headers = HttpHeaders().apply {
            put("Content-Type", "application/json")
            put("charset", "utf-8")
            put("Authorization", mToken)
        }
        //全局的连接池
        builder.connectionPool(ConnectionPool(8, 60, TimeUnit.SECONDS))
        val okHttpClient = builder.build()
        //全局的并发控制
        val dispatcher: Dispatcher = okHttpClient.dispatcher()
        dispatcher.setMaxRequests(24)
        //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
        //好处是全局参数统一,特定请求可以特别定制参数
        OkGo.getInstance().init(app)
            .setOkHttpClient(okHttpClient)                  //必须设置OkHttpClient
            .setCacheMode(CacheMode.NO_CACHE)               //缓存模式
            .setCacheTime(-1)                               //缓存时间，-1表示永不过期
            .setRetryCount(1)                               //超时重连次数
            .addCommonHeaders(headers)                      //设置全局公共头
    }

    /**
     * Posts map as request parameters rather than a JSON body. It does not use mHostUrl or base
     * parameters.
     */
    fun postOriginalStringNoEncryption(
        url: String,
        map: Map<String, String>,
        cancelTarget: Any? = null,
        def: (Boolean, Int, String, String) -> Unit
    ) {
        if (mIsShowLog) {
            MyLog.log("Go地址：$url")
            MyLog.log("Go参数：" + JSON.toJSONString(map))
        }
        OkGo.post<String>(url)
            .tag(cancelTarget)
            .params(map, true)
            .execute(
                LoggedGoResponseCallback(def)
            )
    }

    /**
     * Call after setToken so that later requests send the current mToken as Authorization.
     */
    fun refreshHeader() {
        val headers = HttpHeaders().apply {
            put("Content-Type", "application/json")
            put("charset", "utf-8")
            put("Authorization", mToken)
        }
        OkGo.getInstance().addCommonHeaders(headers)  // 动态设置全局公共头
    }

    fun release(cancelTarget: Any?) {
        OkGo.getInstance().cancelTag(cancelTarget)
    }

    fun setBaseParams(hashMap: HashMap<String, String>) {
        mBaseParams = hashMap
    }

    fun setHost(hostUrl: String) {
        mHostUrl = hostUrl
    }

    fun setIsShowLog(flag: Boolean) {
        mIsShowLog = flag
    }

    fun setPhone(telephone: String) {
        mTelephone = telephone
    }

    fun setToken(token: String) {
        mToken = token
    }
}
