/*
 * Maps OkGo callbacks to the handler's success flag, code, message and data. Success requires a
 * non-empty body, reported with code 0 and an empty message. Failures use the response code, or -1
 * with no response, plus the exception message or an empty string, with empty data. Logs are
 * written only when Go.mIsShowLog is on; they follow the handler call on failure and precede it on
 * success.
 */
package app.access.request

import app.log.LogHelper
import com.torrezo.talkback.network.Go
import com.torrezo.talkback.utils.MyLog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 带日志的 Go 响应回调。
 * 与 GoResponseCallback 逻辑一致。
 * @property handler 请求结果处理函数，参数依次为是否成功、错误码、错误信息、数据。
 */
class LoggedGoResponseCallback(private val handler: (Boolean, Int, String, String) -> Unit) :
  StringCallback() {
  /**
   * 接口请求失败
   */
  override fun onError(response: Response<String>?) {
    handler(false, response?.code() ?: -1, response?.exception?.message ?: "", "")
    if (Go.mIsShowLog) {
      MyLog.log(LogHelper.createLogBuilder("Go结果：").append(response?.exception?.message)
        .append(" - ").append(response?.message()).toString())
    }
  }

  /**
   * 接口请求成功，响应体为空时按失败处理
   */
  override fun onSuccess(response: Response<String>?) {
    // Example: a response with code 200 and body "" has length 0, so it is reported as a failure
    // with code 200.
    if ((response?.body()?.length ?: 0) != 0) {
      if (Go.mIsShowLog) {
        MyLog.log(LogHelper.createLogBuilder("Go结果：").append(response?.body()).toString())
      }
      handler(true, 0, "", response?.body() ?: "")
    } else {
      handler(false, response?.code() ?: -1, response?.exception?.message ?: "", "")
      if (Go.mIsShowLog) {
        MyLog.log(LogHelper.createLogBuilder("Go结果：").append(response?.exception?.message)
          .append(" - ").append(response?.message()).toString())
      }
    }
  }
}
