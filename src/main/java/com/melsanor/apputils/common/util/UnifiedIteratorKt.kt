/*
 * Adapts an iterator of iterables into the iterator of iterators that UnifiedIterator consumes, so
 * nested iterables are flattened without building a list first.
 */
@file:JvmName("UnifiedIteratorKt")

package com.melsanor.apputils.common.util

fun <T> UnifiedIterator(iterables: Iterator<Iterable<T>>): UnifiedIterator<T> {
	// Lazily maps each iterable to its iterator
	return UnifiedIterator(object : Iterator<Iterator<T>> {
		override fun hasNext(): Boolean = iterables.hasNext()
		override fun next(): Iterator<T> = iterables.next().iterator()
	})
}
