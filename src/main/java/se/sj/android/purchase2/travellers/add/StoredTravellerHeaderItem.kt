/*
 * Single header row: it is only the same item as itself.
 */
package se.sj.android.purchase2.travellers.add

object StoredTravellerHeaderItem : PurchaseJourneyTravellersAdapterItem() {

    override fun isSameItem(other: PurchaseJourneyTravellersAdapterItem): Boolean = other == this

}
