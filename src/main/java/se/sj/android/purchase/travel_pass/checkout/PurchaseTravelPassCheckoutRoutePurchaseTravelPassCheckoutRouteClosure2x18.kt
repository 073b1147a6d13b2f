package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to clearSelectedPaymentCard with arity 0. The descriptor "()V" must match a
 * no-argument method returning Unit.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x18(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "clearSelectedPaymentCard",
        "clearSelectedPaymentCard()V",
        0
    ),
    () -> Unit {
    /**
     * The receiver is cast at each call, so a receiver of another type fails here rather than at
     * construction.
     */
    override fun invoke() {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).clearSelectedPaymentCard()
    }
}
