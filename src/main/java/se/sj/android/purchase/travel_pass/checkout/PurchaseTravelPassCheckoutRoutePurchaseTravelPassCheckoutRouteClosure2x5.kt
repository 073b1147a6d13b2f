package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to setUseSwishPhoneNumber. Arity 1 and "(Z)V" must match the method's single
 * Boolean parameter.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "setUseSwishPhoneNumber",
        "setUseSwishPhoneNumber(Z)V",
        0
    ),
    (Boolean) -> Unit {
    /**
     * The flag is forwarded as given. The cast throws if the receiver is not a
     * PurchaseTravelPassCheckoutViewModel.
     */
    override fun invoke(p1: Boolean) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).setUseSwishPhoneNumber(p1)
    }
}
