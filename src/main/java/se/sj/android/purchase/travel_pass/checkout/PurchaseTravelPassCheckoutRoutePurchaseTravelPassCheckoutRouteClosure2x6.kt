package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to setSwishPhoneNumber. The arity and String descriptor must stay in step with
 * the method's signature.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "setSwishPhoneNumber",
        "setSwishPhoneNumber(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {
    /**
     * The number is forwarded without any checks here. A wrong receiver type fails on the cast.
     */
    override fun invoke(p1: String) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).setSwishPhoneNumber(p1)
    }
}
