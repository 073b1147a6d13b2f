/*
 * Header row keyed by its integer title; headers match by equal title.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.util.DiffUtilItem

internal data class HeaderItem(
    val title: Int
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean = other is HeaderItem && title == other.title
}
