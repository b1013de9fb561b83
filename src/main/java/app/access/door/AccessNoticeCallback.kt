/*
 * Translates each SDK access notice into an OpenDoorResult with a fixed error code and hands it to
 * the caller's callback. Success maps to code 0, and the failure notices map to codes 1 through
 * 13, skipping 3. Each result's message comes from BluetoothUtil through
 * DoorAccessManager.buildResult. Notices not listed here, including a null notice, make onResult
 * return without invoking the callback.
 */
package app.access.door

import com.torsano.accesscontrol.callback.AccessCallback
import com.torsano.accesscontrol.callback.AccessResult
import com.torsano.accesscontrol.callback.Notice
import com.torrezo.talkback.module.OpenDoorResult

/**
 * 门禁开门结果的通知回调分发器。
 * 把 SDK 的开门通知按类型转换成 OpenDoorResult 返回给上层。
 */
class AccessNoticeCallback(private val callback: (OpenDoorResult) -> Unit) : AccessCallback {
  /**
   * Each notice value maps to exactly one code, and the callback runs at most once per onResult
   * call. Changing a number here also changes the text that BluetoothUtil.errorCodeToString
   * attaches.
   */
  override fun onResult(result: AccessResult) {
    // 将 SDK 通知映射为错误码；其余通知（含空通知）不回调
    when (result.notice) {
      // Only SUCCESS produces isSuccess true, always paired with error code 0.
      Notice.SUCCESS -> callback(
            DoorAccessManager.buildResult(
                true,
                0
            )
        )


      Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR -> callback(
            DoorAccessManager.buildResult(
                false,
                1
            )
        )


      Notice.BE_TOO_FAR_AWAY -> callback(
            DoorAccessManager.buildResult(
                false,
                2
            )
        )


      Notice.EMPTY_CONFIG -> callback(
            DoorAccessManager.buildResult(
                false,
                4
            )
        )


      Notice.LOSE_AREA_UNMATCHED -> callback(
            DoorAccessManager.buildResult(
                false,
                5
            )
        )


      Notice.BLE_ERROR -> callback(
            DoorAccessManager.buildResult(
                false,
                6
            )
        )


      Notice.NO_OPEN_DEVICE -> callback(
            DoorAccessManager.buildResult(
                false,
                7
            )
        )


      Notice.LOSE_UNAUTHORIZED -> callback(
            DoorAccessManager.buildResult(
                false,
                8
            )
        )


      Notice.OPERATE_OVERTIME -> callback(
            DoorAccessManager.buildResult(
                false,
                9
            )
        )


      Notice.NO_FOUND_DEVICE -> callback(
            DoorAccessManager.buildResult(
                false,
                10
            )
        )


      // An already running task is first stopped on the shared proxy, then code 11 is reported.
      // The stop is skipped silently if deviceProxy is null.
      Notice.TASK_ALREADY_START -> {
        DoorAccessManager.deviceProxy?.stopOpenDoorTask()
        callback(
            DoorAccessManager.buildResult(
                false,
                11
            )
        )

      }

      Notice.NO_INIT_USER -> callback(
            DoorAccessManager.buildResult(
                false,
                12
            )
        )


      Notice.EMPTY_AUTH_CONFIG -> callback(
            DoorAccessManager.buildResult(
                false,
                13
            )
        )


      else -> {
      }
    }


  }


}
