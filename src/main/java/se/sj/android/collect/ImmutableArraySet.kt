/*
 * Provides a read-only Set whose storage depends on how it was built: a shared empty set, a
 * one-element setOf, or an androidx ArraySet. indexOf and get rely on that layout and treat any
 * set of two or more elements as an ArraySet. The Builder fills an ArraySet and hands that same
 * instance to build. After that it copies before any later change.
 */
package se.sj.android.collect

import androidx.collection.ArraySet

class ImmutableArraySet<E> private constructor(
    private val backingSet: Set<E>
) : Set<E> {

    companion object {
        /**
         * One instance serves every element type. The unchecked cast in emptySet holds because the
         * set has no elements to read back as the wrong type.
         */
        private val EMPTY_IMMUTABLE_ARRAY_SET = ImmutableArraySet<Any>(kotlin.collections.emptySet())
        fun <E> emptySet(): ImmutableArraySet<E> = EMPTY_IMMUTABLE_ARRAY_SET as ImmutableArraySet<E>
        fun <E> of(element: E): ImmutableArraySet<E> = ImmutableArraySet(setOf(element))
        /**
         * Always backed by an ArraySet, even for zero or one argument. Duplicates collapse, so
         * of("a", "a") has size 1.
         */
        fun <E> of(vararg elements: E): ImmutableArraySet<E> = ImmutableArraySet(
            backingSet = ArraySet<E>(elements.size).apply {
                elements.forEach(::add)
            }
        )

        @JvmStatic
        fun <E> copyOf(other: Collection<E>): ImmutableArraySet<E> {
            return when {
                // An ImmutableArraySet is returned as it is. Every other path copies, so later
                // changes to other do not reach the result.
                other is ImmutableArraySet<E> -> other
                other.isEmpty() -> emptySet()
                other.size == 1 -> {
                    ImmutableArraySet(setOf(other.first()))
                }
                other is ArraySet<E> -> {
                    ImmutableArraySet(ArraySet(other))
                }
                else -> {
                    ImmutableArraySet(ArraySet(other))
                }
            }
        }

        @JvmOverloads
        fun <E> builder(initialCapacity: Int = 0): Builder<E> = Builder(initialCapacity)
    }

    override val size: Int
        get() = backingSet.size

    /**
     * Wraps the backing iterator so callers get a plain Iterator and cannot reach the ArraySet's
     * mutable one to remove elements.
     */
    override fun iterator(): Iterator<E> = UnmodifiableIterator(backingSet.iterator())

    /**
     * @return the value's index in the set, or -1 if the value is not in the set.
     *   The meaning of any particular index is arbitrary.
     */
    fun indexOf(value: E): Int {
        // Sizes 0 and 1 are answered without casting, since that backing may be emptySet or setOf.
        // For example, a one-element set gives 0 for its element and -1 for anything else.
        return when (size) {
            0 -> -1
            1 -> {
                when (backingSet.contains(value)) {
                    true -> 0
                    false -> -1
                }
            }
            else -> (backingSet as ArraySet<E>).indexOf(value)
        }
    }

    /**
     * Returns the value at the given [position] index.
     *
     * The meaning of any particular index is arbitrary.
     *
     * @throws IndexOutOfBoundsException if the [position] is greater than [size] - 1
     */
    operator fun get(position: Int): E {
        // Every construction path backs two or more elements with an ArraySet, so the cast below
        // holds and valueAt reads the slot directly.
        return when (size) {
            0 -> throw IndexOutOfBoundsException("Position $position is greater than the size ($size)")
            1 -> backingSet.first()
            else -> (backingSet as ArraySet<E>).valueAt(position)
        }
    }

    override operator fun contains(element: E): Boolean = backingSet.contains(element)
    override fun containsAll(elements: Collection<E>): Boolean = backingSet.containsAll(elements)
    override fun isEmpty(): Boolean = backingSet.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Delegates to backingSet, so this set equals any Set with the same elements, whatever its
        // class. hashCode follows the same rule.
        return backingSet == other
    }

    override fun hashCode(): Int = backingSet.hashCode()

    private class UnmodifiableIterator<E>(
        private val backingIterator: Iterator<E>
    ) : Iterator<E> {
        override fun hasNext(): Boolean = backingIterator.hasNext()
        override fun next(): E = backingIterator.next()
    }

    class Builder<E> constructor(
        initialCapacity: Int = 0
    ) : MutableSet<E> {

        private var set: Set<E>
        /**
         * True while set may be shared or read-only, either the initial empty set or an ArraySet
         * already handed to build. The next change must then copy set into a fresh ArraySet.
         */
        private var requiresCopyBeforeMutating: Boolean

        init {
            if (initialCapacity == 0) {
                set = emptySet()
                requiresCopyBeforeMutating = true
            } else if (initialCapacity > 0) {
                set = ArraySet(initialCapacity)
                requiresCopyBeforeMutating = false
            } else {
                throw IllegalArgumentException("The initial capcity must be >= 0")
            }
        }

        override val size: Int
            get() = set.size

        /**
         * Every mutator, and iterator too, passes through here. So the first change after a
         * zero-capacity start, or after build, copies set and leaves the earlier instance
         * untouched.
         */
        private fun getMutableSet(): MutableSet<E> {
            if (requiresCopyBeforeMutating) {
                set = ArraySet(set)
                requiresCopyBeforeMutating = false
            }
            return set as MutableSet<E>
        }

        override fun contains(element: E): Boolean = set.contains(element)
        override fun containsAll(elements: Collection<E>): Boolean = set.containsAll(elements)
        override fun isEmpty(): Boolean = set.isEmpty()

        override fun add(element: E): Boolean = getMutableSet().add(element)
        override fun addAll(elements: Collection<E>): Boolean = getMutableSet().addAll(elements)
        override fun clear() = getMutableSet().clear()
        override fun iterator(): MutableIterator<E> = getMutableSet().iterator()
        override fun remove(element: E): Boolean = getMutableSet().remove(element)
        override fun removeAll(elements: Collection<E>): Boolean = getMutableSet().removeAll(elements)
        override fun retainAll(elements: Collection<E>): Boolean = getMutableSet().retainAll(elements)

        fun build(): ImmutableArraySet<E> {
            return when (size) {
                0 -> emptyImmutableArraySet()
                1 -> of(first())
                else -> {
                    // Inside apply, requiresCopyBeforeMutating resolves to the Builder's own flag,
                    // because ImmutableArraySet has no such property. The built set shares this
                    // ArraySet, so the Builder's next change copies it first.
                    ImmutableArraySet(set)
                        .apply { requiresCopyBeforeMutating = true }
                }
            }
        }
    }
}
