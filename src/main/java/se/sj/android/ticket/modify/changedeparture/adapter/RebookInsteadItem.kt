/*
 * Marker row for rebooking instead; every instance counts as the same diff item.
 */
package se.sj.android.ticket.modify.changedeparture.adapter

import se.sj.android.util.DiffUtilItem

class RebookInsteadItem : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is RebookInsteadItem
}
