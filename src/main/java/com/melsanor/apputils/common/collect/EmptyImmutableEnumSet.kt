package com.melsanor.apputils.common.collect

/**
 * The empty [ImmutableEnumSet], shared by every enum type.
 */
internal object EmptyImmutableEnumSet : ImmutableEnumSet<Nothing>() {
    override val size: Int get() = 0
    override fun iterator(): UnmodifiableIterator<Nothing> = EmptyUnmodifiableListIterator
    override fun contains(element: Nothing): Boolean = false
}
