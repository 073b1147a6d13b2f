package com.melsanor.apputils.common.collect

object Iterators {

    /**
     * Returns the next element of [iterator], or null when it has no more.
     */
    @JvmStatic
    fun <T> nextOrNull(iterator: Iterator<T>): T? = if (iterator.hasNext()) iterator.next() else null
}
