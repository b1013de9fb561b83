package app.talkback.holder

/**
 * 通用值持有类，兼容 Java 调用。
 *
 * 用法（Java）：
 * ValueHolder<MyData> vh = new ValueHolder<>();
 * vh.value = data;
 * vh.isSuccess = true;
 * vh.message = "ok";
 */
class ValueHolder<T> {
    @JvmField
    var value: T? = null
    @JvmField
    var isSuccess: Boolean = false
    @JvmField
    var message: String = ""
}
