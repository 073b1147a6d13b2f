/*
 * Extension functions that turn iterables, sorted sets, maps and enum arrays into immutable
 * collections through the matching copyOf factories, plus helpers that map, map-and-drop-nulls or
 * filter straight into an ImmutableList. Each list helper takes its builder capacity from
 * Collection.size, or 4 when the receiver is not a Collection. It answers the 0 and 1 element
 * cases with ImmutableList.of, and otherwise hands off to mapTo, mapNotNullTo or filterTo, which
 * fill any ImmutableCollection.Builder and return it for build().
 */
@file:JvmName("ImmutableCollections")

package com.melsanor.apputils.common.collect

import java.util.Comparator
import java.util.SortedSet

inline fun <T> Iterable<T>.toImmutableSet(): ImmutableSet<T> = ImmutableSet.copyOf(this)

inline fun <T> SortedSet<T>.toImmutableSortedSet(): ImmutableSortedSet<T> =
        ImmutableSortedSet.copyOfSorted(this)

inline fun <T : Comparable<T>> Iterable<T>.toImmutableSortedSet(): ImmutableSortedSet<T> =
        ImmutableSortedSet.copyOf(this)

inline fun <T> Iterable<T>.toImmutableSortedSet(comparator: Comparator<T>): ImmutableSortedSet<T> =
        ImmutableSortedSet.copyOf(comparator, this)

inline fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = ImmutableList.copyOf(this)

inline fun <K, V> Map<K, V>.toImmutableMap(): ImmutableMap<K, V> = ImmutableMap.copyOf(this)

inline fun <T : Enum<T>> Iterable<T>.toImmutableEnumSet(): ImmutableEnumSet<T> =
        ImmutableEnumSet.copyOf(this)

inline fun <T : Enum<T>> Array<T>.toImmutableEnumSet(): ImmutableEnumSet<T> =
        ImmutableEnumSet.copyOf(this)

// Non-collection iterables are assumed to hold a few elements when sizing the builder.
inline fun <T, R> Iterable<T>.mapToImmutableList(block: (T) -> R): ImmutableList<R> =
        when (val size = (this as? Collection<*>)?.size ?: 4) {
            // Only a Collection can reach the 0 and 1 branches, because any other Iterable gets
            // the assumed size 4; an empty collection never invokes block.
            0 -> ImmutableList.of()
            // A single element skips the builder, and block runs exactly once on first().
            1 -> ImmutableList.of(block(first()))
            else -> mapTo(ImmutableList.builder(size), block).build()
        }

fun <T, R> Iterable<T>.mapNotNullToImmutableList(block: (T) -> R?): ImmutableList<R> =
        when (val size = (this as? Collection<*>)?.size ?: 4) {
            0 -> ImmutableList.of()
            // When block returns null for the only element, the result is the empty list.
            1 -> block(first())?.let { ImmutableList.of(it) } ?: ImmutableList.of()
            else -> mapNotNullTo(ImmutableList.builder(size), block).build()
        }

fun <T> Iterable<T>.filterToImmutableList(predicate: (T) -> Boolean): ImmutableList<T> =
        when (val size = (this as? Collection<*>)?.size ?: 4) {
            0 -> ImmutableList.of()
            // If the only element passes, the whole receiver goes through toImmutableList.
            1 -> if (predicate(first())) toImmutableList() else ImmutableList.of()
            else -> when (this) {
                is ImmutableList<T> -> {
                    // A builder is only created once an element is dropped; otherwise this list is returned as is.
                    var builder: ImmutableList.Builder<T>? = null
                    // Trace for [a, b, c, d] where only b fails: at index 1 a builder is made and
                    // preloaded with subList(0, 1) = [a], then c and d are added, giving [a, c,
                    // d]; if nothing fails, builder stays null and no copy is made.
                    for (index in indices) {
                        val element = get(index)
                        if (predicate(element)) {
                            // Before the first rejection builder is null, so passing elements are
                            // not added here; the subList copy adds them later.
                            builder?.add(element)
                        } else if (builder == null) {
                            // The capacity is size - 1 because at least one element has already
                            // been dropped.
                            builder = ImmutableList.builder<T>(size - 1)
                                    .addAll(subList(0, index))
                        }
                    }
                    builder?.build() ?: this
                }
                else -> filterTo(ImmutableList.builder(size), predicate).build()
            }
        }

/**
 * Adds results in iteration order and returns the same builder unbuilt, so callers chain build().
 */
inline fun <T, R, B : ImmutableCollection.Builder<R>> Iterable<T>.mapTo(builder: B, block: (T) -> R): B {
    for (item in this) {
        builder.add(block(item))
    }
    return builder
}

inline fun <T, R, B : ImmutableCollection.Builder<R>> Iterable<T>.mapNotNullTo(builder: B, block: (T) -> R?): B {
    for (element in this) block(element)?.let { builder.add(it) }
    return builder
}

inline fun <T, B : ImmutableCollection.Builder<T>> Iterable<T>.filterTo(builder: B, predicate: (T) -> Boolean): B {
    for (element in this) if (predicate(element)) builder.add(element)
    return builder
}
