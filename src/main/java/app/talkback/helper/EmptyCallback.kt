/*
 * Callback whose onResult ignores every result; EMPTY is one shared instance, exposed to Java as a
 * static field.
 */
package app.talkback.helper

import com.talleno.talkback.net.bean.Result
import com.talleno.talkback.net.callback.TalkBackRequestCallback

/**
 * 事实上并没有处理结果
 */
class EmptyCallback<T : Any> : TalkBackRequestCallback<Any> {

    companion object {
        @JvmField
        val EMPTY = EmptyCallback<Any>()
    }

    override fun onResult(result: Result<Any>) {}
}
