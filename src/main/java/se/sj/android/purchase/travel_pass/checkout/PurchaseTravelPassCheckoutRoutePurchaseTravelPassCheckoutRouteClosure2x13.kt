package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Arity 2 matches the String and Boolean parameters, in that order, as the descriptor
 * "(Ljava/lang/String;Z)V" spells out.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x13(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "updateShouldEarnPrioPoints",
        "updateShouldEarnPrioPoints(Ljava/lang/String;Z)V",
        0
    ), (String, Boolean) -> Unit {
    /**
     * Arguments are passed through unchanged and in the same order. A receiver that is not the
     * view model fails on the cast.
     */
    override fun invoke(p1: String, p2: Boolean) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).updateShouldEarnPrioPoints(p1, p2)
    }
}
