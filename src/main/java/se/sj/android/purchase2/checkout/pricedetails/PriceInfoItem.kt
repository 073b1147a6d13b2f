// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list item of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import se.sj.android.api.objects.Price

data class PriceInfoItem(
    val label: String,
    val price: Price,
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType
        get() = PriceDetailsViewType.PriceInfo
}
