package com.melsanor.apputils.common.util

/**
 * A read-only view of several collections one after another. Nothing is copied, so changes to the
 * collections show in the view.
 */
class MergedCollection<E>(private val collections: Iterable<Collection<E>>) : AbstractCollection<E>() {

    constructor(vararg collections: Collection<E>) : this(collections.asList())

    override val size: Int
        get() = collections.sumOf { it.size }

    override fun iterator(): Iterator<E> = collections.flattenedIterator()
}
