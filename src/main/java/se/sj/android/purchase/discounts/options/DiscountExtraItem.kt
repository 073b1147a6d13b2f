/*
 * Shared base for the selectable variant and option cards. Two rows match for diffing only when
 * both their concrete class and their id are equal. isIncluded is false unless a subclass
 * overrides it.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.api.objects.Price
import se.sj.android.util.DiffUtilItem

internal sealed class DiscountExtraItem : DiffUtilItem {
	abstract val id: String
	abstract val title: String
	abstract val description: String?
	abstract val addedPrice: Price
	abstract val isSelected: Boolean
	open val isIncluded: Boolean
		get() = false

	override fun isSameItem(other: DiffUtilItem): Boolean =
		javaClass == other.javaClass && id == (other as DiscountExtraItem).id
}
