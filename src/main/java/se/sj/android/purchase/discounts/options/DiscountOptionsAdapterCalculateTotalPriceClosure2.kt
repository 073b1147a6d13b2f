/*
 * Returns one option's price; calculateTotalPrice maps the chosen options through it before
 * summing.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.api.objects.Price
import se.sj.android.purchase.discounts.mvp.DiscountOption

internal object DiscountOptionsAdapterCalculateTotalPriceClosure2 : (DiscountOption) -> Price {
	override fun invoke(option: DiscountOption) = option.price
}
