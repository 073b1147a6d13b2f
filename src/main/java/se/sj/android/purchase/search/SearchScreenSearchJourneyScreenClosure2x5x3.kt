package se.sj.android.purchase.search

import se.sj.android.purchase.search.ui.PassengerItemState

/**
 * Key of a passenger list item: the passenger id.
 */
internal object SearchScreenSearchJourneyScreenClosure2x5x3 : (Int, PassengerItemState) -> Any {
    /**
     * The id rather than the index is the key, so items keep their state when passengers are
     * reordered; ids must be unique.
     */
    override fun invoke(index: Int, passenger: PassengerItemState): Any = passenger.id
}
