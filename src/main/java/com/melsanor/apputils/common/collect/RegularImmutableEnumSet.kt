package com.melsanor.apputils.common.collect

import java.util.EnumSet

/**
 * An [ImmutableEnumSet] holding a copy of an [EnumSet] that nobody else changes.
 */
internal class RegularImmutableEnumSet<E : Enum<E>>(private val set: EnumSet<E>) : ImmutableEnumSet<E>() {
    override val size: Int get() = set.size
    override fun iterator(): UnmodifiableIterator<E> = set.iterator().asUnmodifiable()
    override fun contains(element: E): Boolean = set.contains(element)
    override fun containsAll(elements: Collection<E>): Boolean = set.containsAll(elements)
}
