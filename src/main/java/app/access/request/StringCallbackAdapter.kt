/*
 * Feeds the four values from Go.handleRequest unchanged into the handler of the given
 * GoRequestCallback.
 */
package app.access.request

class StringCallbackAdapter(private val callback: GoRequestCallback) : (Boolean, Int, String, String) -> Unit {
  override fun invoke(isSuccess: Boolean, errorCode: Int, message: String, data: String) {
    callback.handler(isSuccess, errorCode, message, data)
  }


}
