package com.melsanor.apputils.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * [DiffUtilAdapter] using a [DiffUtilComparableCallback] for calculating changes to [items]
 * and dispatching those changes to the adapter.
 *
 * As long as [T]'s [DiffUtilComparable] methods work, this adapter should work as well.
 */
abstract class DiffUtilComparableAdapter<VH : RecyclerView.ViewHolder, T : DiffUtilComparable<in T>>(context: Context)
    : DiffUtilAdapter<VH, T>(context) {

    /**
     * The callback is an anonymous subclass so payload calculation can be overridden on the
     * adapter instead of on the callback.
     */
    override fun createCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback {
        return object : DiffUtilComparableCallback<T>(oldList, newList) {
            override fun getChangePayload(oldItem: T, newItem: T): Any? {
                return this@DiffUtilComparableAdapter.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * A null payload makes a changed item rebind in full rather than partially.
     */
    protected open fun getChangePayload(oldItem: T, newItem: T): Any? = null
}
