package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to removeVoucher. The arity of 1 and the String descriptor must match the method
 * if its signature changes.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x16(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "removeVoucher",
        "removeVoucher(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {
    /**
     * Forwards the string unchanged. A receiver that is not the view model fails on the cast.
     */
    override fun invoke(p1: String) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).removeVoucher(p1)
    }
}
