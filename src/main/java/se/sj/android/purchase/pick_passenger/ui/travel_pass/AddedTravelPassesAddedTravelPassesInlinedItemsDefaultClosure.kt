package se.sj.android.purchase.pick_passenger.ui.travel_pass

// Default content type for lazy list items: no content type.
object AddedTravelPassesAddedTravelPassesInlinedItemsDefaultClosure : (Any?) -> Nothing? {

    /**
     * Every item gets null, so all items share one content type and Compose may reuse any item's
     * composition for any other.
     */
    override fun invoke(item: Any?): Nothing? = null

}
