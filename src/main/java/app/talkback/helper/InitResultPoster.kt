/*
 * Runnable that turns the intercom init code into a Boolean for the owner's resultCallback; only
 * code 1 gives true.
 */
package app.talkback.helper

class InitResultPoster(
    private val owner: InitCallback<*>,
    private val initCode: Int?
) : Runnable {
    override fun run() {
        when (initCode) {
            1 -> owner.resultCallback(true)   // 对讲初始化成功
            2, 3, 4, 5 -> owner.resultCallback(false) // 初始化失败
            else -> owner.resultCallback(false) // 未知返回值
        }
    }
}
