/*
 * Orders values of F by mapping each through function and comparing the results with ordering; two
 * instances are equal only when both function and ordering are equal.
 */
package com.melsanor.apputils.common.collect

private data class ByFunctionOrdering<F : Any, T : Any>
(private val function: (F) -> T,
 private val ordering: Ordering<T>) : Ordering<F>() {

    override fun compare(left: F, right: F) = ordering.compare(function(left), function(right))

    override fun toString() = "$ordering.onResultOf($function)"

    override fun equals(other: Any?): Boolean = when (other) {
        is ByFunctionOrdering<*, *> -> function == other.function &&
                                       ordering == other.ordering
        else -> false
    }

    override fun hashCode() = function.hashCode() * 31 + ordering.hashCode()

}
