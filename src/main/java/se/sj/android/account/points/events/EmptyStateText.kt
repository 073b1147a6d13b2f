/*
 * Empty-list message item; two items match only when their text is equal.
 */
package se.sj.android.account.points.events

import se.sj.android.util.DiffUtilItem

internal data class EmptyStateText(val text: String) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = this == other
}
