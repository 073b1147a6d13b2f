/*
 * Row data for ItineraryPriceViewHolder: a price class label, optional flexibility text, and an
 * optional price that is shown blank when null.
 */
package se.sj.android.purchase2.checkout.pricedetails

import se.sj.android.api.objects.Price

data class ItineraryPriceItem(
    val priceClass: String,
    val flexibility: String?,
    val price: Price?
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType
        get() = PriceDetailsViewType.ItineraryPrice
}
