/*
 * Builds a ValueHolder from a Go handler result. It parses data with fastjson into a single
 * parseClass object only when isSuccess is true; otherwise value stays null. The error code is not
 * stored.
 */
package app.access.request

import app.talkback.holder.ValueHolder
import com.alibaba.fastjson.JSON

class ObjectResponseParser(
  private val parseClass: Class<*>,
  private val callback: (ValueHolder<*>) -> Unit
) : (Boolean, Int, String, String) -> Unit {
  override fun invoke(isSuccess: Boolean, errorCode: Int, message: String, data: String) {
    val result = ValueHolder<Any?>().apply {
      this.isSuccess = isSuccess
      this.message = message
      this.value = if (isSuccess) JSON.parseObject(data, parseClass) else null
    }
    callback(result)
  }


}
