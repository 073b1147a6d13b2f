package se.sj.android.purchase.pick_passenger.ui.travel_pass

// Default content type for lazy list items: no content type.
object AddedTravelPassesAddedTravelPassesLambdaInlinedItemsDefaultClosure2x1 : (Any?) -> Nothing? {

    /**
     * Returning null for every item puts all items under one content type, allowing reuse across
     * any of them.
     */
    override fun invoke(item: Any?): Nothing? = null

}
