/*
 * Adapts a per-passenger travel pass choice into the screen-level callback by pairing it with the
 * id of the passenger captured at construction.
 */
package se.sj.android.purchase.search

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.search.ui.PassengerItemState

/**
 * Forwards a travel pass selection for the given passenger.
 */
internal class SearchScreenSearchJourneyScreenClosure2x5x4x2(
    private val onSelectTravelPass: (id: String, travelPassInstance: TravelPassInstance?) -> Unit,
    private val passengerState: PassengerItemState,
) : (TravelPassInstance?) -> Unit {
    override fun invoke(travelPassInstance: TravelPassInstance?) {
        // Null passes through unchanged, since the callback accepts a nullable instance.
        onSelectTravelPass(passengerState.id, travelPassInstance)
    }
}
