/*
 * Checkout list entry pairing a traveller and its position with a payer phone string, judged the
 * same as another entry by the traveller's parameter id.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

data class TravellerPhoneItem(
    val index: Int,
    val payerPhone: String,
    val traveller: PurchaseJourneyTraveller
) : CheckoutItem() {
    override fun isSameItem(other: CheckoutItem) =
        other is TravellerEditorItem && other.traveller.parameter.id == traveller.parameter.id
}
