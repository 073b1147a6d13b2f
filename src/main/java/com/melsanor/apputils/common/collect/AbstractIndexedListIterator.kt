/*
 * Walks indices 0 until size with one cursor, position: next() reads get(position) and then
 * advances, while previous() steps back and then reads, so subclasses supply only get(index).
 */
package com.melsanor.apputils.common.collect

import java.util.NoSuchElementException

/** Implementation of a [MutableListIterator] based on a fixed [size]. */
abstract class AbstractIndexedListIterator<out E>
(private val size: Int,
 private var position: Int = 0) : UnmodifiableMutableListIterator<E>() {

    /**
     * A position equal to size is allowed and starts past the end; for example, size 3 and
     * position 3 makes previous() return get(2).
     */
    init {
        if (position < 0 || position > size) {
            throw IndexOutOfBoundsException(GuavaPreconditions.badPositionIndex(position, size, "index"))
        }
    }

    override fun hasNext() = position < size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return get(position++)
    }

    override fun nextIndex() = position

    override fun hasPrevious() = position > 0

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return get(--position)
    }

    override fun previousIndex() = position - 1

    protected abstract fun get(index: Int): E
}
