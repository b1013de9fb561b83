/*
 * Wraps a ValueHolder callback as a function object that passes each result straight through to
 * it.
 */
package app.access.adapter

import app.talkback.holder.ValueHolder

/**
 * 请求结果转发适配器。
 * 把上游的请求结果原样转发给下游回调。
 */
class ResultForwarder(private val delegate: (ValueHolder<*>) -> Unit) : (ValueHolder<*>) -> Unit {
  override fun invoke(result: ValueHolder<*>) {
    delegate(result)
  }


}
