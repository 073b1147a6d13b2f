/*
 * Row flag for the rebook-value button; any two instances match as one item.
 */
package se.sj.android.ticket.list

import se.sj.android.util.DiffUtilItem

internal data class UseRebookValueButtonItem(val active: Boolean) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is UseRebookValueButtonItem
}
