/*
 * List iterator that reads elements by index from a given ImmutableList.
 */
package com.melsanor.apputils.common.collect

class ImmutableListListIteratorClosure<E> internal constructor(private val list: ImmutableList<E>, private val startIndex: Int, size: Int, position: Int) : AbstractIndexedListIterator<E>(size, position) {
    override fun get(index: Int): E = list[index]
}
