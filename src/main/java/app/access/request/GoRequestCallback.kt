/*
 * Adapts an OkGo string callback. Errors go straight to handler with code 4 and a message.
 * Successful responses are passed to Go.handleRequest, which reports back through
 * StringCallbackAdapter to this same handler.
 */
package app.access.request

import com.torrezo.talkback.network.Go
import com.torrezo.talkback.utils.MyLog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * Go请求回调。
 * 把 OkGo 的字符串响应交给 Go 处理后转发给上游的结果处理函数。
 * @property handler 请求结果处理函数，参数依次为是否成功、错误码、错误信息、数据。
 */
class GoRequestCallback(val handler: (Boolean, Int, String, String) -> Unit) : StringCallback() {

  override fun onError(response: Response<String>?) {
    MyLog.log("Go请求失败")
    // A null response falls back to the fixed failure message, and data is always empty on this
    // path.
    handler(false, 4, response?.message() ?: "接口请求失败", "")
  }

  override fun onSuccess(response: Response<String>?) {
    MyLog.log("Go请求成功")
    Go.handleRequest(response, StringCallbackAdapter(this))
  }
}
