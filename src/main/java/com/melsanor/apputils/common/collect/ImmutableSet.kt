/*
 * Implements an immutable set in first-insertion order over a private LinkedHashSet. The Builder
 * drops repeats as they are added, and build copies its set so the builder can keep going; every
 * of and copyOf goes through a Builder. Equality and hashing follow the Set contract, so these
 * sets equal any Set with the same elements.
 */
package com.melsanor.apputils.common.collect

/**
 * An immutable [Set] that iterates in the order its elements were first given. Null elements are
 * refused with a [NullPointerException].
 */
abstract class ImmutableSet<out E> : ImmutableCollection<E>(), Set<E> {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equal sizes plus containsAll suffice, since neither side holds repeats.
        if (other !is Set<*> || other.size != size) return false
        @Suppress("UNCHECKED_CAST")
        return containsAll(other as Set<E>)
    }

    /**
     * Sum of element hashes, as Set.hashCode is defined; no element is null.
     */
    override fun hashCode(): Int = sumOf { it.hashCode() }

    /**
     * Builds an [ImmutableSet]; an element added again keeps its first place.
     */
    open class Builder<E> @JvmOverloads constructor(expectedSize: Int = 4) : ImmutableCollection.Builder<E>() {
        /**
         * Presized for the default 0.75 load factor; maxOf keeps a size of 0 from giving a
         * capacity of 1, e.g. 0 gives 2 and 3 gives 5.
         */
        internal val elements = LinkedHashSet<E>(maxOf(expectedSize, 1) * 4 / 3 + 1)

        override fun add(element: E): Builder<E> {
            elements.add(ImmutableCollection.checkElementNotNull(element))
            return this
        }

        override fun add(vararg elements: E): Builder<E> {
            super.add(*elements)
            return this
        }

        override fun addAll(elements: Iterable<E>): Builder<E> {
            super.addAll(elements)
            return this
        }

        override fun addAll(elements: Iterator<E>): Builder<E> {
            super.addAll(elements)
            return this
        }

        override fun build(): ImmutableSet<E> = when (elements.size) {
            // An empty builder yields the shared empty set.
            0 -> of()
            else -> RegularImmutableSet(LinkedHashSet(elements))
        }
    }

    private class RegularImmutableSet<E>(private val elements: Set<E>) : ImmutableSet<E>() {
        override val size: Int get() = elements.size
        override fun iterator(): UnmodifiableIterator<E> = elements.iterator().asUnmodifiable()
        /**
         * Hash lookup, instead of the linear scan ImmutableCollection would do.
         */
        override fun contains(element: E): Boolean = elements.contains(element)
    }

    companion object {
        /**
         * Typed with Nothing, so by covariance one instance is the empty set of every element
         * type.
         */
        private val EMPTY: ImmutableSet<Nothing> = RegularImmutableSet(emptySet())

        @JvmStatic
        fun <E> of(): ImmutableSet<E> = EMPTY

        @JvmStatic
        fun <E> of(element: E): ImmutableSet<E> = Builder<E>(1).add(element).build()

        @JvmStatic
        fun <E> of(vararg elements: E): ImmutableSet<E> = Builder<E>(elements.size).add(*elements).build()

        /**
         * Returns [elements] itself when it is an [ImmutableSet] already, else a copy of them.
         */
        @JvmStatic
        fun <E> copyOf(elements: Iterable<E>): ImmutableSet<E> = when (elements) {
            is ImmutableSet<E> -> elements
            else -> Builder<E>(if (elements is Collection<*>) elements.size else 4).addAll(elements).build()
        }

        @JvmStatic
        fun <E> copyOf(elements: Iterator<E>): ImmutableSet<E> = Builder<E>().addAll(elements).build()

        @JvmStatic
        fun <E> copyOf(elements: Array<out E>): ImmutableSet<E> = Builder<E>(elements.size).add(*elements).build()

        @JvmStatic
        @JvmOverloads
        fun <E> builder(expectedSize: Int = 4): Builder<E> = Builder(expectedSize)
    }
}
