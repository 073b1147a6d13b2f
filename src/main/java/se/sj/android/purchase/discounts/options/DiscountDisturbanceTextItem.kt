/*
 * Row carrying disturbance text; any two instances count as the same diff row.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.util.DiffUtilItem

internal class DiscountDisturbanceTextItem(val text: String) : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem): Boolean =
		other is DiscountDisturbanceTextItem
}
