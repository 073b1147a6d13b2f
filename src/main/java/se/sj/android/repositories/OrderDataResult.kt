package se.sj.android.repositories

/**
 * A [Result]-like container holding either a successful value or a failure.
 */
@Suppress("DataClassPrivateConstructor")
data class OrderDataResult<out T> internal constructor(
    private val value: Any?
) {

    /**
     * @return `true` if this instance represents a successful outcome.
     * In this case [isFailure] returns `false`.
     */
    val isSuccess: Boolean = value !is Failure

    /**
     * @return `true` if this instance represents a failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    val isFailure: Boolean = value is Failure

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess] or throws the encapsulated [Throwable] exception
     * if it is [failure][isFailure].
     *
     * @see getOrNull
     * @see exceptionOrNull
     */
    fun getOrThrow(): T {
        // A failure rethrows the stored exception itself, not a wrapper.
        throwOnFailure()
        // Unchecked cast: a success with a null value is returned as null even when T is non-null.
        return value as T
    }

    /**
     * Also yields null for a success whose value is null or not a T, so null alone does not mean
     * failure.
     */
    fun getOrNull(): T? = when {
        isFailure -> null
        else      -> value as? T
    }

    fun exceptionOrNull(): Throwable? = when (value) {
        is Failure -> value.exception
        else       -> null
    }

    private fun throwOnFailure() {
        // Only Failure instances mark a failure; any other value, including null, is a success.
        if (value is Failure) throw value.exception
    }

    /**
     * Wrapping the exception keeps a success that holds a Throwable distinct from a failure.
     */
    data class Failure(val exception: Throwable)

    companion object {

        /**
         * A [success][isSuccess] state with a `null` value.
         */
        fun <T> success(): OrderDataResult<T> = OrderDataResult(null)

        /**
         * Returns an instance that encapsulates the given [value] as successful value.
         */
        fun <T> success(value: T): OrderDataResult<T> = OrderDataResult(value)

        /**
         * Returns an instance that encapsulates the given [Throwable] [exception] as failure.
         */
        fun <T> failure(exception: Throwable): OrderDataResult<T> =
            OrderDataResult(Failure(exception))
    }
}
