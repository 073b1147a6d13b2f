package se.sj.android.purchase.discounts.options

import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Price
import se.sj.android.purchase.discounts.mvp.DiscountOption

internal data class DiscountOptionItem(
		override val id: String,
		override val title: String,
		override val description: String?,
		override val addedPrice: Price,
		override val isSelected: Boolean,
		override val isIncluded: Boolean,
		val location: BasicObject? = null,

		/**
		 * Visual grouping of the cell; mutable so it can be assigned after the item is created.
		 */
		var groupingType: GroupingType = GroupingType.NONE
) : DiscountExtraItem() {
	/**
	 * Builds the row from a DiscountOption, copying its name as title and its price as addedPrice;
	 * grouping starts as NONE.
	 */
	constructor(option: DiscountOption, isSelected: Boolean) : this(
			option.id,
			option.name,
			option.description,
			option.price,
			isSelected,
			option.isIncluded,
			option.location)
}
