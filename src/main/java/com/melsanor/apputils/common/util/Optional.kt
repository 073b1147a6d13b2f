package com.melsanor.apputils.common.util

/**
 * A value that may be absent: [Present] holds it, [Empty] stands for no value. Unlike a nullable
 * reference it can travel through RxJava streams, which refuse null items.
 */
sealed class Optional<out T> {

    /**
     * The value, or null when there is none.
     */
    abstract val value: T?

    val isPresent: Boolean
        get() = this is Present

    fun unwrap(): T? = value

    fun orNull(): T? = value

    data class Present<out T>(override val value: T) : Optional<T>()

    object Empty : Optional<Nothing>() {
        override val value: Nothing?
            get() = null

        override fun toString(): String = "Optional.Empty"
    }

    companion object {

        /**
         * [Empty] for null, else [Present].
         */
        operator fun <T> invoke(value: T?): Optional<T> = if (value == null) Empty else Present(value)

        @JvmStatic
        fun <T> empty(): Optional<T> = Empty

        /**
         * Like [invoke]: a null value gives [Empty].
         */
        @JvmStatic
        fun <T> of(value: T?): Optional<T> = invoke(value)

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = invoke(value)

        fun <T> T?.toOptional(): Optional<T> = invoke(this)
    }
}
