/*
 * Represents one traveller in the purchase journey root list, with its position, and decides how
 * list diffing treats changes to that traveller.
 */
package se.sj.android.purchase2.root

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

data class TravellerItem(
    val index: Int,
    val traveller: PurchaseJourneyTraveller,
) : PurchaseJourneyRootItem() {

    /**
     * Identity rests only on the traveller parameter id, so a changed index or claims still counts
     * as the same item.
     */
    override fun isSameItem(other: PurchaseJourneyRootItem) =
        other is TravellerItem
            && other.traveller.parameter.id == traveller.parameter.id

    // When only the selected claims differ, the traveller is reloaded instead of fully rebound.
    override fun getChangePayload(oldItem: PurchaseJourneyRootItem): Any? {
        // The cast throws if oldItem is another item type.
        oldItem as TravellerItem
        // Copies the old item with the new selected claims in both places; equality with this
        // proves claims were the only difference.
        return if (oldItem.copy(
                traveller = oldItem.traveller.copy(
                    parameter = oldItem.traveller.parameter.copy(
                        selectedClaims = this@TravellerItem.traveller.parameter.selectedClaims,
                    ),
                    selectedClaims = this@TravellerItem.traveller.selectedClaims,
                )
            ) == this
        ) {
            "PAYLOAD_RELOAD_TRAVELLER"
        } else {
            // Any other difference, such as a new index, gives no payload.
            null
        }
    }
}
