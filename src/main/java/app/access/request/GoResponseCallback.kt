/*
 * Converts OkGo responses into the four-value handler call without further processing. A non-empty
 * body counts as success, with code 0, an empty message and the body as data. An error, or an
 * empty or null body, counts as failure with the HTTP code (or -1 when the response is null) and
 * the exception message or an empty string. Logging happens only when Go.mIsShowLog is set; on
 * failure paths it runs after the handler.
 */
package app.access.request

import app.log.LogHelper
import com.torrezo.talkback.network.Go
import com.torrezo.talkback.utils.MyLog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * Go 响应回调。
 *
 * @property handler 回调方法，包括 isSuccess errorId msg data
 */
class GoResponseCallback(private val handler: (Boolean, Int, String, String) -> Unit) :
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
    // A null response or null body yields length 0 and takes the failure branch.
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
