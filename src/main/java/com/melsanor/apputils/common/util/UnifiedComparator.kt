/*
 * Chains comparators so that two values are ordered by the first comparator that tells them apart,
 * and are equal only when every comparator returns zero.
 */
package com.melsanor.apputils.common.util

class UnifiedComparator<T>(private vararg val comparators: Comparator<T>) : Comparator<T> {
	init {
		require(comparators.isNotEmpty()) { "At least one comparator must be given" }
	}

	constructor(comparators: Collection<Comparator<T>>) : this(*comparators.toTypedArray())

	override fun compare(lhs: T, rhs: T): Int {
		comparators.forEach { comparator ->
			val comparison = comparator.compare(lhs, rhs)
			if (comparison != 0) return comparison
		}
		return 0
	}
}
