/*
 * Receives the IP-settings refresh result. Failure reports false on the calling thread; success
 * runs intercom init on the shared proxy and posts the returned code to the main thread through
 * InitResultPoster.
 */
package app.talkback.helper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.talleno.talkback.net.bean.Result
import com.talleno.talkback.net.callback.TalkBackRequestCallback

class InitCallback<T>(
    private val appContext: Context,
    private val activity: Activity,
    val resultCallback: (Boolean) -> Unit
) : TalkBackRequestCallback<Any> {

    override fun onResult(result: Result<Any>) {
        Log.e("TalkHelper", "result:${result.getData()}")
        if (result.isSuccess) {
            // A null proxy gives a null code, which InitResultPoster reports as false.
            val initCode = VisualIntercomHelper.proxy?.initVisualIntercom(appContext, activity)
            Log.d("TalkHelper", "res:$initCode")

            // 把回调切换到主线程
            VisualIntercomHelper.mainHandler.post(InitResultPoster(this, initCode))
        } else {
            Log.d("TalkHelper", "对讲初始化失败了")
            resultCallback(false)
        }
    }
}
