package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to toggleShouldSaveContactInfo. "Z" in the descriptor is the JVM code for the
 * single Boolean parameter.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "toggleShouldSaveContactInfo",
        "toggleShouldSaveContactInfo(Z)V",
        0
    ),
    (Boolean) -> Unit {
    /**
     * Passes the given flag rather than flipping it. The cast fails if the receiver is not the
     * view model.
     */
    override fun invoke(p1: Boolean) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).toggleShouldSaveContactInfo(p1)
    }
}
