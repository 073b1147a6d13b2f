/*
 * Flattens an iterator of iterators into one sequence, reading the inner iterators in turn. Before
 * every hasNext and next, the current iterator is moved past exhausted ones.
 */
package com.melsanor.apputils.common.util

import com.melsanor.apputils.common.collect.Iterators

class UnifiedIterator<T>(private val iterators: Iterator<Iterator<T>>) : Iterator<T> {
	private var it = Iterators.nextOrNull(iterators)

	/**
	 * emptyList is an Iterable, so this delegates to the vararg-iterables constructor with one
	 * empty list.
	 */
	constructor() : this(emptyList<T>())
	constructor(vararg iterators: Iterator<T>) : this(iterators.iterator())
	constructor(vararg iterables: Iterable<T>) : this(iterables.map { iterable -> iterable.iterator() }.iterator())

	override fun hasNext(): Boolean {
		findNextIteratorInternal()
		return it?.hasNext() ?: false
	}

	override fun next(): T {
		findNextIteratorInternal()
		return (it ?: throw NoSuchElementException()).next()
	}

	@Deprecated(message = "This method will be made private in a future release", level = DeprecationLevel.ERROR)
	fun findNextIterator() = findNextIteratorInternal()

	private fun findNextIteratorInternal() {
		// Loops so that runs of empty iterators are skipped, and stops once the current one has
		// elements or is null.
		while (it?.hasNext() == false) {
			it = Iterators.nextOrNull(iterators)
		}
	}
}
