/*
 * Adapts PickSeatViewModel.updateSelectedSeatPreference into a plain function that takes a
 * nullable seat property.
 */
package se.sj.android.purchase.pick_seat

import se.sj.android.fagus.model.shared.SeatProperty

internal class PickSeatRoutePickSeatRouteClosure1x9(private val receiver: Any?) : (SeatProperty?) -> Unit {

    /**
     * The receiver is cast on each call, so a wrong receiver fails only when invoked, not when
     * constructed.
     */
    override fun invoke(property: SeatProperty?) {
        (receiver as PickSeatViewModel).updateSelectedSeatPreference(property)
    }
}
