/*
 * Java-callable wrappers over Kotlin's requireNotNull, check and require. Failures throw
 * IllegalArgumentException or IllegalStateException. A null message falls back to the standard
 * library's default text.
 */
package se.sj.android.util

@Suppress("UNUSED_PARAMETER")
@Deprecated("For Java consumers, use stdlib in Kotlin")
object Preconditions {
    @JvmStatic
    fun <T> requireNotNull(obj: T?, message: String?): T =
        if (message == null) kotlin.requireNotNull(obj) else kotlin.requireNotNull(obj) { message }

    /**
     * The message is formatted with the varargs through String.format only when the check fails.
     */
    @JvmStatic
    fun checkState(state: Boolean, message: String?, vararg args: Any?) =
        if (message == null) check(state) else check(state) { message.format(*args) }

    @JvmStatic
    fun checkArgument(state: Boolean, message: String?) =
        if (message == null) require(state) else require(state) { message }

    @JvmStatic
    fun checkArgument(state: Boolean) = checkArgument(state, null)

    @JvmStatic
    fun checkState(state: Boolean, vararg args: Any?) = checkState(state, null, *args)

    @JvmStatic
    fun <T> requireNotNull(obj: T?): T = requireNotNull(obj, null)
}
