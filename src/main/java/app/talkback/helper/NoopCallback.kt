/*
 * Discards every result in onResult; EMPTY is one shared instance, a static field for Java
 * callers, passed to stopRinging.
 */
package app.talkback.helper

import com.talleno.talkback.net.bean.Result
import com.talleno.talkback.net.callback.TalkBackRequestCallback

class NoopCallback<T : Any> : TalkBackRequestCallback<Any> {

    companion object {
        @JvmField
        val EMPTY = NoopCallback<Any>()
    }

    override fun onResult(result: Result<Any>) {}
}
