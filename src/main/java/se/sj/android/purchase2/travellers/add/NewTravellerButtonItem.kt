package se.sj.android.purchase2.travellers.add

/** The button to add a new traveller that is visually in the list. */
internal object NewTravellerButtonItem : PurchaseJourneyTravellersAdapterItem() {

    /**
     * The item is a singleton, so identity comparison is enough for diffing.
     */
    override fun isSameItem(other: PurchaseJourneyTravellersAdapterItem) = other === this
}
