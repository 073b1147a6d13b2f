/*
 * Captures a callback and one travel pass as a parameterless function, so whoever invokes it need
 * not supply the pass.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class AddedTravelPassesAddedTravelPassesClosure2x3x1(
    private val onSelectTravelPass: (TravelPassInstance) -> Unit,
    private val travelPass: TravelPassInstance
) : () -> Unit {

    override fun invoke() {
        onSelectTravelPass(travelPass)
    }

}
