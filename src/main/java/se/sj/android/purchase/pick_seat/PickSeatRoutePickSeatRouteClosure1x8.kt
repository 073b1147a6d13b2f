package se.sj.android.purchase.pick_seat

import se.sj.android.fagus.model.shared.SeatProperty

/**
 * Bound reference to [PickSeatViewModel.updateSelectedAislePreference], as a plain function object.
 */
internal class PickSeatRoutePickSeatRouteClosure1x8(private val receiver: Any?) : (SeatProperty?) -> Unit {

    /**
     * Null is passed on unchanged to updateSelectedAislePreference.
     */
    override fun invoke(property: SeatProperty?) {
        (receiver as PickSeatViewModel).updateSelectedAislePreference(property)
    }
}
