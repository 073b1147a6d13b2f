package com.melsanor.apputils.recyclerview

/**
 * Marks an object to be compared with [DiffUtil].
 */
interface DiffUtilComparable<T> {
    /**
     * Check if an item represents the same instance as another.
     *
     * Or in other words, if `other` (may be from different lists) represent the same object.
     *
     * @see DiffUtil.ItemCallback.areItemsTheSame
     */
    fun isSameItem(other: T): Boolean

    /**
     * Check if an item's contents are the same as another.
     *
     * @see DiffUtil.ItemCallback.areContentsTheSame
     */
    fun hasSameContents(other: T): Boolean
}
