package com.melsanor.apputils.common.collect

/**
 * A [Collection] whose contents never change after it is built. None of the immutable collections
 * hold null elements.
 *
 * Seen from Java, every mutating method throws [UnsupportedOperationException].
 */
abstract class ImmutableCollection<out E> : Collection<E> {

    abstract override fun iterator(): UnmodifiableIterator<E>

    override fun isEmpty(): Boolean = size == 0

    override fun contains(element: @UnsafeVariance E): Boolean {
        for (item in this) {
            if (item == element) return true
        }
        return false
    }

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = elements.all { contains(it) }

    override fun toString(): String = joinToString(separator = ", ", prefix = "[", postfix = "]")

    /**
     * Collects the elements of an immutable collection; [build] makes the collection. A builder
     * may go on being used after [build], each build holding what was added so far.
     */
    abstract class Builder<E> {

        /**
         * Adds [element], which must not be null.
         */
        abstract fun add(element: E): Builder<E>

        open fun add(vararg elements: E): Builder<E> {
            for (element in elements) add(element)
            return this
        }

        open fun addAll(elements: Iterable<E>): Builder<E> {
            for (element in elements) add(element)
            return this
        }

        open fun addAll(elements: Iterator<E>): Builder<E> {
            for (element in elements) add(element)
            return this
        }

        abstract fun build(): ImmutableCollection<E>
    }

    internal companion object {
        /**
         * Immutable collections refuse null elements, as Guava's do.
         */
        fun <E> checkElementNotNull(element: E, index: Int = -1): E =
            element ?: throw NullPointerException(if (index < 0) "null element" else "at index $index")
    }
}
