package se.sj.android.purchase.pick_seat


/**
 * Bound reference to [PickSeatViewModel.updateSelectedSeatNumber], as a plain function object.
 */
internal class PickSeatRoutePickSeatRouteClosure1x6(private val receiver: Any?) : (String) -> Unit {

    /**
     * The receiver must be a PickSeatViewModel, otherwise the cast throws ClassCastException.
     */
    override fun invoke(seatNumber: String) {
        (receiver as PickSeatViewModel).updateSelectedSeatNumber(seatNumber)
    }
}
