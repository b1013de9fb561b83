/*
 * Routes an open-door result back to the callback held by the InfoRefreshHandler that started it.
 */
package app.access.door

import com.torrezo.talkback.module.OpenDoorResult

class OpenDoorResultHandler(private val refreshHandler: InfoRefreshHandler) : (OpenDoorResult) -> Unit {
  override fun invoke(result: OpenDoorResult) {
    refreshHandler.callback(result)
  }


}
