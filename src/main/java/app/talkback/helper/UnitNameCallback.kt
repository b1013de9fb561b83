package app.talkback.helper

import com.torrezo.talkback.listener.TorrezoNetworkRequestListener
import com.talleno.talkback.net.bean.Result
import com.talleno.talkback.net.callback.TalkBackRequestCallback

/**
 * Passes the talleno unit-name result to the listener after converting it with
 * VisualIntercomHelper.convertResult.
 */
class UnitNameCallback<T>(
    private val listener: TorrezoNetworkRequestListener<String>
) : TalkBackRequestCallback<String> {
    /**
     * Every field reaches the listener unchanged, including failures, and on whatever thread the
     * SDK invokes this.
     */
    override fun onResult(result: Result<String>) {
        val networkResult = VisualIntercomHelper.convertResult(result)
        listener.onResult(networkResult)
    }
}
