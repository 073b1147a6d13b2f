package com.melsanor.apputils.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * [DiffUtilAdapterState] using a [DiffUtilComparableCallback] for calculating changes to
 * [items].
 *
 * As long as [T]'s [DiffUtilComparable] methods work, this adapter state should work as well.
 */
abstract class DiffUtilComparableAdapterState<T : DiffUtilComparable<in T>> : DiffUtilAdapterState<T>() {

    override fun createCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback {
        return object : DiffUtilComparableCallback<T>(oldList, newList) {
            override fun getChangePayload(oldItem: T, newItem: T): Any? {
                return this@DiffUtilComparableAdapterState.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * A null payload makes a changed item rebind in full rather than partially.
     */
    protected open fun getChangePayload(oldItem: T, newItem: T): Any? = null
}
