/*
 * Info text row; every ModifyInfoItem matches any other as one item, whatever its text.
 */
package se.sj.android.ticket.modify

import se.sj.android.util.DiffUtilItem

internal class ModifyInfoItem(internal val infoText: String) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean = other is ModifyInfoItem
}
