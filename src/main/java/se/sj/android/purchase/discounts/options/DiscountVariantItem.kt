/*
 * Row data for one discount variant, with its added price and whether it is selected.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.api.objects.Price

internal data class DiscountVariantItem(
    override val id: String,
    override val title: String,
    override val description: String?,
    override val addedPrice: Price,
    override val isSelected: Boolean
) : DiscountExtraItem()
