package se.sj.android.purchase.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference with arity 1 that forwards a carriage number string to
 * PickSeatViewModel.updateSelectedCarriageNumber.
 */
internal class PickSeatRoutePickSeatRouteClosure1x7(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PickSeatViewModel::class.java,
        "updateSelectedCarriageNumber",
        "updateSelectedCarriageNumber(Ljava/lang/String;)V",
        0,
    ), (String) -> Unit {

    override fun invoke(carriageNumber: String) {
        (receiver as PickSeatViewModel).updateSelectedCarriageNumber(carriageNumber)
    }
}
