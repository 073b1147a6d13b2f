package se.sj.android.purchase.pick_seat


/**
 * Bound reference to [PickSeatViewModel.updateSelectedCarriageNumber], as a plain function object.
 */
internal class PickSeatRoutePickSeatRouteClosure1x7(private val receiver: Any?) : (String) -> Unit {

    override fun invoke(carriageNumber: String) {
        (receiver as PickSeatViewModel).updateSelectedCarriageNumber(carriageNumber)
    }
}
