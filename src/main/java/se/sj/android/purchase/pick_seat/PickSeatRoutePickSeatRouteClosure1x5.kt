package se.sj.android.purchase.pick_seat


/**
 * Bound reference to [PickSeatViewModel.updateSelectedSeatStrategy], as a plain function object.
 */
internal class PickSeatRoutePickSeatRouteClosure1x5(private val receiver: Any?) : (PickSeatStrategy) -> Unit {

    override fun invoke(strategy: PickSeatStrategy) {
        (receiver as PickSeatViewModel).updateSelectedSeatStrategy(strategy)
    }
}
