/*
 * Adapts an OnOpenDoorListener into an (OpenDoorResult) -> Unit callback that forwards each result
 * unchanged through TorrezoTalkbackApi.mHandler.
 */
package app.access.adapter

import com.torrezo.talkback.api.TorrezoTalkbackApi
import com.torrezo.talkback.listener.OnOpenDoorListener
import com.torrezo.talkback.module.OpenDoorResult

class OpenDoorCallback(private val listener: OnOpenDoorListener) : (OpenDoorResult) -> Unit {
    override fun invoke(result: OpenDoorResult) {
        TorrezoTalkbackApi.mHandler.post { listener.onOpenDoorResult(result) }
    }
}
