/*
 * Marks the tickets list's empty-state row, and any two instances count as the same item when
 * diffing.
 */
package se.sj.android.ticket.list

import se.sj.android.util.DiffUtilItem

class TicketsEmptyStateItem : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem): Boolean = other is TicketsEmptyStateItem
}
