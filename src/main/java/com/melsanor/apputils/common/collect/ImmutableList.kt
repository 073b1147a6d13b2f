/*
 * Implements an immutable, random-access list over a private array. Builders, of and copyOf all
 * end in fromArray, which rejects nulls and wraps a freshly made array that no caller holds, so
 * later changes to a source array, collection or builder never show through. Sublists are views
 * that shift indexes onto their parent, and equality and hashing follow the List contract, so
 * these lists equal any List with the same elements.
 */
package com.melsanor.apputils.common.collect

import java.util.RandomAccess

/**
 * An immutable [List] holding its elements in the order they were given. Null elements are
 * refused with a [NullPointerException].
 */
abstract class ImmutableList<out E> : ImmutableCollection<E>(), List<E>, RandomAccess {

    override fun iterator(): UnmodifiableListIterator<E> = listIterator()

    override fun listIterator(): UnmodifiableListIterator<E> = listIterator(0)

    override fun listIterator(index: Int): UnmodifiableListIterator<E> = ImmutableListListIteratorClosure(this, index, size, index)

    override fun indexOf(element: @UnsafeVariance E): Int {
        for (index in 0 until size) {
            if (get(index) == element) return index
        }
        return -1
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        // Scans from the back, so for [a, b, a] lastIndexOf(a) is 2 while indexOf(a) is 0.
        for (index in size - 1 downTo 0) {
            if (get(index) == element) return index
        }
        return -1
    }

    /**
     * Goes through indexOf, a linear scan by index from the front.
     */
    override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) >= 0

    /**
     * A view of the elements from [fromIndex] (inclusive) to [toIndex] (exclusive); it shares the
     * elements of this list.
     */
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        if (fromIndex < 0 || toIndex > size || fromIndex > toIndex) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        // Chosen by the slice length: a full-length slice is this list itself and an empty one is
        // the shared empty list; e.g. on a list of 5, subList(1, 3) is a view with offset 1 and
        // size 2.
        return when (toIndex - fromIndex) {
            size -> this
            0 -> of()
            else -> SubList(this, fromIndex, toIndex - fromIndex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any List with the same size and the same elements in the same order is equal, not only
        // an ImmutableList.
        if (other !is List<*> || other.size != size) return false
        for (index in 0 until size) {
            if (get(index) != other[index]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = 1
        for (index in 0 until size) {
            // Same formula as List.hashCode, so equal lists of any kind hash alike; elements are
            // never null, so no null check is needed.
            hash = 31 * hash + get(index).hashCode()
        }
        return hash
    }

    /**
     * Builds an [ImmutableList] in the order the elements are added.
     */
    class Builder<E> @JvmOverloads constructor(initialCapacity: Int = 4) : ImmutableCollection.Builder<E>() {
        private val elements = ArrayList<Any?>(initialCapacity)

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

        /**
         * toTypedArray makes a new array, so the builder can keep adding after build without
         * changing the built list.
         */
        override fun build(): ImmutableList<E> = fromArray(elements.toTypedArray())
    }

    private class RegularImmutableList<E>(private val elements: Array<Any?>) : ImmutableList<E>() {
        override val size: Int get() = elements.size

        @Suppress("UNCHECKED_CAST")
        override fun get(index: Int): E = elements[index] as E
    }

    private class SubList<E>(private val list: ImmutableList<E>, private val offset: Int, override val size: Int) : ImmutableList<E>() {
        override fun get(index: Int): E {
            // Checked against the sublist's own size, since the parent would accept offset + index
            // up to its larger size.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(GuavaPreconditions.badElementIndex(index, size, "index"))
            }
            return list[offset + index]
        }
    }

    companion object {
        /**
         * Typed with Nothing, so by the list's covariance this one instance serves as the empty
         * list of every element type.
         */
        private val EMPTY: ImmutableList<Nothing> = RegularImmutableList(arrayOf())

        /**
         * Wraps [elements], which nobody else holds, after checking them for null.
         */
        private fun <E> fromArray(elements: Array<Any?>): ImmutableList<E> {
            // Every empty result is this shared instance.
            if (elements.isEmpty()) return EMPTY
            // Checked here as well as in Builder.add, since of and copyOf reach this without a
            // builder; the index in the message names the first null found.
            elements.forEachIndexed { index, element -> ImmutableCollection.checkElementNotNull(element, index) }
            return RegularImmutableList(elements)
        }

        @JvmStatic
        fun <E> of(): ImmutableList<E> = EMPTY

        @JvmStatic
        fun <E> of(element: E): ImmutableList<E> = fromArray(arrayOf<Any?>(element))

        @JvmStatic
        fun <E> of(vararg elements: E): ImmutableList<E> = fromArray(arrayOf<Any?>(*elements))

        /**
         * Returns [elements] itself when it is an [ImmutableList] already, else a copy of them.
         */
        @JvmStatic
        fun <E> copyOf(elements: Iterable<E>): ImmutableList<E> = when (elements) {
            is ImmutableList<E> -> elements
            is Collection<E> -> fromArray((elements as Collection<Any?>).toTypedArray())
            else -> copyOf(elements.iterator())
        }

        @JvmStatic
        fun <E> copyOf(elements: Iterator<E>): ImmutableList<E> = Builder<E>().addAll(elements).build()

        @JvmStatic
        fun <E> copyOf(elements: Array<out E>): ImmutableList<E> = fromArray(arrayOf<Any?>(*elements))

        @JvmStatic
        @JvmOverloads
        fun <E> builder(initialCapacity: Int = 4): Builder<E> = Builder(initialCapacity)
    }
}
