package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to fetchPaymentMethods with arity 0. The descriptor "()V" must stay in step with
 * the method's signature.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x12(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "fetchPaymentMethods",
        "fetchPaymentMethods()V",
        0
    ), () -> Unit {
    /**
     * Casting the receiver on every call means a receiver of another type fails here.
     */
    override fun invoke() {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).fetchPaymentMethods()
    }
}
