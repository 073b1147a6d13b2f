/*
 * Any two button items count as the same row, whatever hasUsedTickets holds.
 */
package se.sj.android.ticket.used

import se.sj.android.util.DiffUtilItem

data class UsedTicketsButtonItem(
    val hasUsedTickets: Boolean
): DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is UsedTicketsButtonItem
    }
}
