/*
 * Binds a selection callback to a single travel pass, exposing it as a no-argument function that
 * forwards that pass on every invoke.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class AddedTravelPassesAddedTravelPassesClosure4x1(
    private val onSelectTravelPass: (TravelPassInstance) -> Unit,
    private val travelPass: TravelPassInstance
) : () -> Unit {

    override fun invoke() {
        onSelectTravelPass(travelPass)
    }

}
