package com.melsanor.apputils.common.collect

/**
 * The iterator over no elements, shared by every element type.
 */
object EmptyUnmodifiableListIterator : UnmodifiableListIterator<Nothing>() {
    override fun hasNext() = false
    override fun next(): Nothing = throw NoSuchElementException()
    override fun hasPrevious() = false
    override fun previous(): Nothing = throw NoSuchElementException()
    override fun nextIndex() = 0
    override fun previousIndex() = -1
}
