/*
 * An immutable enum Set whose factories fill a java.util.EnumSet and pass it to
 * RegularImmutableEnumSet, except empty input, which always returns the shared
 * EmptyImmutableEnumSet through of(). copyOf funnels arrays and plain iterables into the
 * Collection branch, so the empty check runs before EnumSet.copyOf is ever called.
 */
package com.melsanor.apputils.common.collect

import java.util.EnumSet

/**
 * Immutable [Set] of enum values backed by an [EnumSet].
 *
 * This class implements [Set] but does not support any mutating operations.
 */
abstract class ImmutableEnumSet<E : Enum<E>> : ImmutableSet<E>() {

    override fun contains(element: E): Boolean = super.contains(element)

    override fun iterator(): UnmodifiableIterator<E> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    companion object {

        @JvmStatic
        fun <E : Enum<E>> of(): ImmutableEnumSet<E> = EmptyImmutableEnumSet as ImmutableEnumSet<E>

        /**
         * Reified E supplies the enum class that EnumSet.allOf needs to list every constant.
         */
        @JvmStatic
        inline fun <reified E : Enum<E>> complete(): ImmutableEnumSet<E> = copyOf(EnumSet.allOf(E::class.java))

        @JvmStatic
        fun <E : Enum<E>> of(element: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(element))

        @JvmStatic
        fun <E : Enum<E>> of(e1: E, e2: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(e1, e2))

        @JvmStatic
        fun <E : Enum<E>> of(e1: E, e2: E, e3: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(e1, e2, e3))

        @JvmStatic
        fun <E : Enum<E>> of(e1: E, e2: E, e3: E, e4: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(e1, e2, e3, e4))

        @JvmStatic
        fun <E : Enum<E>> of(e1: E, e2: E, e3: E, e4: E, e5: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(e1, e2, e3, e4, e5))

        /**
         * EnumSet.of keeps each constant once, so of(A, A, B) holds two elements.
         */
        @SafeVarargs
        @JvmStatic
        fun <E : Enum<E>> of(e1: E, vararg others: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.of(e1, *others))

        /**
         * Inclusive in declaration order: with constants A, B, C, D, range(B, D) holds B, C and D;
         * EnumSet.range throws IllegalArgumentException when from comes after to.
         */
        @JvmStatic
        fun <E : Enum<E>> range(from: E, to: E): ImmutableEnumSet<E> = RegularImmutableEnumSet(EnumSet.range(from, to))

        @JvmStatic
        fun <E : Enum<E>> copyOf(other: Iterable<E>): ImmutableEnumSet<E> {
            return when (other) {
                is ImmutableEnumSet<E> -> other
                // A non-Collection iterable is first copied into a List, then handled by the
                // Collection branch.
                !is Collection<*> -> copyOf(other.toList())
                else -> when ((other as Collection<E>).isEmpty()) {
                    // EnumSet.copyOf cannot infer the enum type from an empty non-EnumSet
                    // collection and throws, so empty input goes to of().
                    true -> of()
                    false -> RegularImmutableEnumSet(EnumSet.copyOf(other))
                }
            }
        }

        @JvmStatic
        fun <E : Enum<E>> copyOf(other: Array<E>): ImmutableEnumSet<E> = when (other.isEmpty()) {
            true -> of()
            false -> copyOf(other.asList())
        }
    }
}
