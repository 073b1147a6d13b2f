/*
 * Drains a Sequence into immutable collections. The toImmutable functions first collect it with
 * toList and pass that list to the matching copyOf; the sorted forms use natural order or the
 * given comparator. The map functions add each non-null block result to the caller's builder and
 * return that same builder without building it, so the caller can keep adding or build it later.
 */
@file:JvmName("CollectSequences")

package com.melsanor.apputils.common.util

import com.melsanor.apputils.common.collect.ImmutableCollection
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import java.util.Comparator

/**
 * This file holds helper functions for transforming sequences into immutable collections.
 */
fun <T> Sequence<T>.toImmutableList(): ImmutableList<T> = ImmutableList.copyOf(toList())

fun <T> Sequence<T>.toImmutableSet(): ImmutableSet<T> = ImmutableSet.copyOf(toList())

fun <T: Comparable<T>> Sequence<T>.toImmutableSortedSet(): ImmutableSortedSet<T> = ImmutableSortedSet.copyOf(toList())

fun <T> Sequence<T>.toImmutableSortedSet(comparator: Comparator<T>): ImmutableSortedSet<T> = ImmutableSortedSet.copyOf(comparator, toList())

fun <T, R: Any, B: ImmutableCollection.Builder<R>> Sequence<T>.mapNotNullTo(builder: B, block: (T) -> R?): B {
    for (elem in this) {
        val result = block(elem)
        @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
        if (result != null) {
            builder.add(result)
        }
    }

    return builder
}

/**
 * Null results are skipped here as well, even though R itself may be a nullable type.
 */
fun <T, R, B: ImmutableCollection.Builder<R>> Sequence<T>.mapTo(builder: B, block: (T) -> R?): B {
    for (elem in this) {
        val result = block(elem)
        @Suppress("SENSELESS_COMPARISON")
        if (result != null) {
            builder.add(result)
        }
    }

    return builder
}
