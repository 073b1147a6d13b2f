package se.sj.android.purchase.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.fagus.model.shared.SeatProperty

/**
 * Function reference to updateSelectedSeatPreference; like the aisle variant, its parameter is a
 * nullable SeatProperty.
 */
internal class PickSeatRoutePickSeatRouteClosure1x9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PickSeatViewModel::class.java,
        "updateSelectedSeatPreference",
        "updateSelectedSeatPreference(Lse/sj/android/fagus/model/shared/SeatProperty;)V",
        0,
    ), (SeatProperty?) -> Unit {

    /**
     * Null is forwarded as is; the cast fails unless the receiver is a PickSeatViewModel.
     */
    override fun invoke(property: SeatProperty?) {
        (receiver as PickSeatViewModel).updateSelectedSeatPreference(property)
    }
}
