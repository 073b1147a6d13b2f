/*
 * Data-less list row; isSameItem treats any two instances as the same item.
 */
package se.sj.android.ticket.modify.rebook.adapter

import se.sj.android.util.DiffUtilItem

class FullRebookNotPossibleItem : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem) = other is FullRebookNotPossibleItem
}
