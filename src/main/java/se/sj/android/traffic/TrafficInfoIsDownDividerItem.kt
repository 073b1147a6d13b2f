/*
 * A divider list item: dividers are the same item only when their ids match, and any two dividers
 * have equal contents.
 */
package se.sj.android.traffic

import se.sj.android.util.DiffUtilItem

data class TrafficInfoIsDownDividerItem(
    val id: Int,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is TrafficInfoIsDownDividerItem && id == other.id

    override fun hasSameContents(other: DiffUtilItem): Boolean =
        other is TrafficInfoIsDownDividerItem
}
