package se.sj.android.purchase.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference with arity 1 that forwards a seat number string to
 * PickSeatViewModel.updateSelectedSeatNumber.
 */
internal class PickSeatRoutePickSeatRouteClosure1x6(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PickSeatViewModel::class.java,
        "updateSelectedSeatNumber",
        "updateSelectedSeatNumber(Ljava/lang/String;)V",
        0,
    ), (String) -> Unit {

    /**
     * The receiver must be a PickSeatViewModel, otherwise the cast throws ClassCastException.
     */
    override fun invoke(seatNumber: String) {
        (receiver as PickSeatViewModel).updateSelectedSeatNumber(seatNumber)
    }
}
