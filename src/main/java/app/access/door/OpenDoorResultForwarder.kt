/*
 * Passes each OpenDoorResult unchanged to the wrapped callback on the already-refreshed path.
 */
package app.access.door

import com.torrezo.talkback.module.OpenDoorResult

/**
 * 门禁开门结果转发适配器。
 * 把开门结果原样转发给下游回调。
 */
class OpenDoorResultForwarder(private val callback: (OpenDoorResult) -> Unit) : (OpenDoorResult) -> Unit {
  override fun invoke(result: OpenDoorResult) {
    callback(result)
  }


}
