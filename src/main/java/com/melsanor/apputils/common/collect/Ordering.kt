package com.melsanor.apputils.common.collect

/**
 * A [Comparator] as a class, so orderings can be built on one another.
 */
abstract class Ordering<T> : Comparator<T> {
    abstract override fun compare(left: T, right: T): Int
}
