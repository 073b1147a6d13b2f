/*
 * Callbacks from the options adapter to its host: disturbance info, the new total after each
 * rebuild, requests to change the discount or pick a start date, and the company contract choice.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.api.objects.Price
import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.journey.main.QualifiedCompanyContract

interface DiscountOptionsAdapterHandler {
	fun showPlannedDisturbanceInfo(discountGroup: DiscountGroup?, disturbances: List<DiscountEvent>)

	fun onTotalPriceChanged(price: Price)
	fun onChangeDiscount()
	fun selectStartDate()
	fun onCompanyContractSelected(companyContract: QualifiedCompanyContract?)
}
