// Stand-in written from its users (the purchase2/checkout adapter/screens that name it): a list item of purchase2/checkout (the source file is missing).
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

data class TravellerViewerItem(
    val index: Int,
    val traveller: PurchaseJourneyTraveller
) : CheckoutItem() {
    override fun isSameItem(other: CheckoutItem) =
        other is TravellerViewerItem && other.traveller.parameter.id == traveller.parameter.id
}
