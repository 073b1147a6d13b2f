package se.sj.android.purchase.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.fagus.model.shared.SeatProperty

/**
 * The Kotlin type accepts a null SeatProperty, but the JVM signature string names the non-null
 * class, because nullability is absent from JVM descriptors.
 */
internal class PickSeatRoutePickSeatRouteClosure1x8(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PickSeatViewModel::class.java,
        "updateSelectedAislePreference",
        "updateSelectedAislePreference(Lse/sj/android/fagus/model/shared/SeatProperty;)V",
        0,
    ), (SeatProperty?) -> Unit {

    /**
     * Null is passed on unchanged to updateSelectedAislePreference.
     */
    override fun invoke(property: SeatProperty?) {
        (receiver as PickSeatViewModel).updateSelectedAislePreference(property)
    }
}
