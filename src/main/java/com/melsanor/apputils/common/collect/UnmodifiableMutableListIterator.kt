package com.melsanor.apputils.common.collect

/**
 * An [UnmodifiableListIterator] that can stand where a [MutableListIterator] is wanted; all of its
 * mutating operations throw [UnsupportedOperationException].
 */
abstract class UnmodifiableMutableListIterator<out E> : UnmodifiableListIterator<E>(), MutableListIterator<@UnsafeVariance E> {
    final override fun remove() = throw UnsupportedOperationException()
    final override fun set(element: @UnsafeVariance E) = throw UnsupportedOperationException()
    final override fun add(element: @UnsafeVariance E) = throw UnsupportedOperationException()
}
