package se.sj.android.purchase.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to PickSeatViewModel.updateSelectedSeatStrategy with arity 1; the name and
 * JVM signature strings identify the target for reflection and equality.
 */
internal class PickSeatRoutePickSeatRouteClosure1x5(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PickSeatViewModel::class.java,
        "updateSelectedSeatStrategy",
        "updateSelectedSeatStrategy(Lse/sj/android/purchase/pick_seat/PickSeatStrategy;)V",
        0,
    ), (PickSeatStrategy) -> Unit {

    override fun invoke(strategy: PickSeatStrategy) {
        (receiver as PickSeatViewModel).updateSelectedSeatStrategy(strategy)
    }
}
