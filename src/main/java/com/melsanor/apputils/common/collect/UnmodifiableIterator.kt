package com.melsanor.apputils.common.collect

/**
 * An [Iterator] that does not support removal: seen from Java, [remove] throws
 * [UnsupportedOperationException].
 */
abstract class UnmodifiableIterator<out E> : Iterator<E>
