package com.melsanor.apputils.common.collect

import java.util.Collections
import java.util.SortedSet

/**
 * An immutable set that iterates in the order of its [comparator]. Elements the comparator finds
 * equal count as one; the first one given is kept. Null elements are refused with a
 * [NullPointerException].
 */
abstract class ImmutableSortedSet<E> : ImmutableSet<E>() {

    abstract fun comparator(): Comparator<in E>

    /**
     * Builds an [ImmutableSortedSet] ordered by [comparator].
     */
    class Builder<E>(private val comparator: Comparator<in E>) : ImmutableSet.Builder<E>() {

        override fun add(element: E): Builder<E> {
            super.add(element)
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

        override fun build(): ImmutableSortedSet<E> {
            val sorted = ArrayList<E>(elements.size)
            // The sort is stable, so among elements the comparator finds equal the first one added
            // comes first and is the one kept.
            for (element in elements.sortedWith(comparator)) {
                if (sorted.isEmpty() || comparator.compare(sorted[sorted.size - 1], element) != 0) {
                    sorted.add(element)
                }
            }
            return RegularImmutableSortedSet(sorted, comparator)
        }
    }

    private class RegularImmutableSortedSet<E>(private val elements: List<E>, private val comparator: Comparator<in E>) : ImmutableSortedSet<E>() {
        override val size: Int get() = elements.size
        override fun iterator(): UnmodifiableIterator<E> = elements.iterator().asUnmodifiable()
        override fun comparator(): Comparator<in E> = comparator

        override fun contains(element: E): Boolean =
            element != null && Collections.binarySearch(elements, element, comparator) >= 0
    }

    companion object {

        @JvmStatic
        fun <E : Comparable<E>> naturalOrder(): Builder<E> = Builder(kotlin.comparisons.naturalOrder())

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E> of(): ImmutableSortedSet<E> =
            Builder(kotlin.comparisons.naturalOrder<Comparable<Any>>() as Comparator<in E>).build()

        @JvmStatic
        fun <E : Comparable<E>> of(element: E): ImmutableSortedSet<E> = naturalOrder<E>().add(element).build()

        @JvmStatic
        fun <E : Comparable<E>> of(vararg elements: E): ImmutableSortedSet<E> = naturalOrder<E>().add(*elements).build()

        @JvmStatic
        fun <E : Comparable<E>> copyOf(elements: Iterable<E>): ImmutableSortedSet<E> = copyOf(kotlin.comparisons.naturalOrder(), elements)

        @JvmStatic
        fun <E : Comparable<E>> copyOf(elements: Array<out E>): ImmutableSortedSet<E> = naturalOrder<E>().add(*elements).build()

        /**
         * Returns [elements] itself when it is an [ImmutableSortedSet] with the same comparator,
         * else a copy of them ordered by [comparator].
         */
        @JvmStatic
        fun <E> copyOf(comparator: Comparator<in E>, elements: Iterable<E>): ImmutableSortedSet<E> = when {
            elements is ImmutableSortedSet<E> && elements.comparator() == comparator -> elements
            else -> Builder(comparator).addAll(elements).build()
        }

        /**
         * Copies [sortedSet], keeping its ordering.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E> copyOfSorted(sortedSet: SortedSet<E>): ImmutableSortedSet<E> =
            copyOf<E>((sortedSet.comparator() ?: kotlin.comparisons.naturalOrder<Comparable<Any>>()) as Comparator<in E>, sortedSet)
    }
}
