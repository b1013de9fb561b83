/*
 * Holds the shared SDK and device proxy and drives the open-door flow. init must run first: it
 * stores the user id, creates both instances and resets infoRefreshed. requestOpenDoor refreshes
 * user info through the SDK until a refresh succeeds, then opens directly on later calls. Before
 * init, both paths do nothing because the nullable instances are skipped by the safe calls.
 */
package app.access.door

import android.content.Context
import com.torrezo.talkback.module.OpenDoorResult
import com.torrezo.talkback.utils.BluetoothUtil
import com.torsano.accesscontrol.DeviceProxy
import com.torsano.core.TalleNoSDK

/**
 * 门禁业务管理器。
 * 管理 SDK 初始化、开门请求以及门禁信息刷新。
 */
object DoorAccessManager {
  private var sdk: TalleNoSDK? = null
  var deviceProxy: DeviceProxy? = null
  /**
   * Set to true by InfoRefreshHandler after a successful refresh, and reset to false by init.
   */
  var infoRefreshed = false
  var userId: String = ""


  /**
   * 初始化门禁 SDK。
   * 记录 userId 并回调初始化结果。
   */
  fun init(
    context: Context,
    appKey: String,
    appSecret: String,
    userId: String,
    initResult: (Boolean) -> Unit
  ) {
    sdk = TalleNoSDK.getInstance(context)
    sdk?.init(appKey, appSecret)
    this.userId = userId
    deviceProxy = DeviceProxy.getInstance(context)
    infoRefreshed = false
    // Reports true whatever sdk.init did, since no result from it is checked here.
    initResult(true)
  }


  /** 执行开门操作。 */
  fun openDoor(callback: (OpenDoorResult) -> Unit) {
    deviceProxy?.openTheDoor(AccessNoticeCallback(callback))
  }


  /** 请求开门。 */
  fun requestOpenDoor(def: (OpenDoorResult) -> Unit) {
    // BLE use is switched on for every request, before either the refresh path or the direct open
    // path.
    deviceProxy?.isUseBle = true
    if (!infoRefreshed) {
      // 尚未刷新数据，先清除缓存并刷新信息，成功后再开门
      clearCacheInfo()
      sdk?.refreshInfo(userId, RefreshInfoCallback<Any>(InfoRefreshHandler(def)))
    } else {
      // 已经刷新数据，直接开门
      openDoor(OpenDoorResultForwarder(def))
    }


  }


  /** 创建开门结果对象。 */
  internal fun buildResult(success: Boolean, errorCode: Int): OpenDoorResult {
    return OpenDoorResult().apply {
      this.isSuccess = success
      this.errorCode = errorCode
      // The message is looked up from the code, e.g. code 14 for a failed info refresh.
      this.errorMsg = BluetoothUtil.errorCodeToString(errorCode)
    }
  }


  /** 清除缓存信息。 */
  fun clearCacheInfo() {
    sdk?.clearCacheInfo()
  }


}
