/*
 * Checkout list entry for editing one traveller's name. The save and editedName fields sit outside
 * the data class equality, so the view holder can change them freely.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.objects.Name
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

data class TravellerEditorItem(
    val index: Int,
    val traveller: PurchaseJourneyTraveller
) : CheckoutItem() {
    var save = false
    var editedName = Name(null as String?, null as String?)

    override fun isSameItem(other: CheckoutItem) =
        other is TravellerEditorItem && other.traveller.parameter.id == traveller.parameter.id
}
