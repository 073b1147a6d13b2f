package com.melsanor.apputils.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * [DiffUtil.Callback] comparing two lists of [DiffUtilComparable] items. Two items are the same,
 * or have the same contents, when they are the same instance, or when they are of the exact same
 * class and their [DiffUtilComparable] methods agree.
 */
open class DiffUtilComparableCallback<T : DiffUtilComparable<in T>>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The class check keeps subclasses of a shared item type from being compared with each
        // other's isSameItem.
        return newItem === oldItem || (newItem.javaClass == oldItem.javaClass && newItem.isSameItem(oldItem))
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return newItem === oldItem || (newItem.javaClass == oldItem.javaClass && newItem.hasSameContents(oldItem))
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        getChangePayload(oldList[oldItemPosition], newList[newItemPosition])

    /**
     * The payload for an item whose contents changed; null makes it rebind in full.
     */
    open fun getChangePayload(oldItem: T, newItem: T): Any? = null
}
