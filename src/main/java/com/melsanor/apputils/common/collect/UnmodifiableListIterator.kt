package com.melsanor.apputils.common.collect

/**
 * A [ListIterator] that supports neither removal nor [add] and [set]: seen from Java, they throw
 * [UnsupportedOperationException].
 */
abstract class UnmodifiableListIterator<out E> : UnmodifiableIterator<E>(), ListIterator<E>
