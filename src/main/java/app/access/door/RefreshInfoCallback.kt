/*
 * Receives the SDK's refresh result, logs its success flag, data, code and message, then passes it
 * on unchanged.
 */
package app.access.door

import com.torrezo.talkback.utils.MyLog
import com.torsano.core.callback.RequestCallback
import com.torsano.core.callback.Result

class RefreshInfoCallback<T>(private val callback: (Result<*>) -> Unit) : RequestCallback<String> {
  override fun onResult(result: Result<String>) {
    MyLog.log("refreshInfoByUserId:${result.isSuccess} - ${result.data} - ${result.code} - ${result.message}")
    callback(result)
  }


}
