/*
 * Continues the open-door flow once the SDK info refresh finishes. On success it marks the info as
 * refreshed and opens the door, reporting through the same callback. On failure it reports error
 * code 14 without opening.
 */
package app.access.door

import com.torrezo.talkback.module.OpenDoorResult
import com.torsano.core.callback.Result

/**
 * 门禁信息刷新完成后的处理回调。
 * 刷新成功时标记并发起开门，失败时返回对应的错误结果。
 */
class InfoRefreshHandler(val callback: (OpenDoorResult) -> Unit) : (Result<*>) -> Unit {
  override fun invoke(refreshResult: Result<*>) {
    if (refreshResult.isSuccess) {
      // 标记门禁信息已刷新，并发起开门请求
      DoorAccessManager.infoRefreshed = true
      DoorAccessManager.openDoor(OpenDoorResultHandler(this))
    } else {
      callback(DoorAccessManager.buildResult(false, 14))
    }
  }


}
