/*
 * Binds a travel pass selection to one passenger by pairing the chosen instance with that
 * passenger's id.
 */
package se.sj.android.purchase.search

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.search.ui.PassengerItemState

internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x3x2(
    private val onSelectTravelPass: (String, TravelPassInstance?) -> Unit,
    private val passengerState: PassengerItemState,
) : (TravelPassInstance?) -> Unit {
    override fun invoke(instance: TravelPassInstance?) {
        // A null instance is forwarded unchanged along with the same id.
        onSelectTravelPass(passengerState.id, instance)
    }
}
