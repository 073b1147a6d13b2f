@file:JvmName("Sequences")

package com.melsanor.apputils.common.util

/**
 * Create a reusable [Iterable] instance that traverses the elements of this sequence.
 */
public fun <T> Sequence<T>.asIterable(): Iterable<T> = Iterable { iterator() }

/**
 * Elements are compared by equals; for example 1, 2, 2, null gives 3.
 */
public fun Sequence<*>.countDistinct(): Int = countDistinct { it }

/**
 * Returns the number of distinct elements in this sequence, compared by the key returned by [mapper].
 */
public fun <T, R> Sequence<T>.countDistinct(mapper: (T) -> R): Int = distinctBy(mapper).count()

public fun <T, R> Sequence<T>.flatMapIterable(transform: (T) -> Iterable<R>): Sequence<R> = flatMap { transform(it).asSequence() }

/**
 * Each iterator is consumed lazily, only as the resulting sequence is read.
 */
public fun <T, R> Sequence<T>.flatMapIterator(transform: (T) -> Iterator<R>): Sequence<R> = flatMap { transform(it).asSequence() }
