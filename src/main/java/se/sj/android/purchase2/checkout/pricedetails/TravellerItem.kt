// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list item of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import se.sj.android.api.objects.Name

data class TravellerItem(
    val name: Name,
    val consumerCategory: String,
    val hasSjPrio: Boolean,
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType
        get() = PriceDetailsViewType.Traveller
}
