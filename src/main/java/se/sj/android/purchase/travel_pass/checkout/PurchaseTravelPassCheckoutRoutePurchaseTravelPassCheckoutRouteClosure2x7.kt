package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to checkout with arity 0. The descriptor "()V" must match a no-argument method
 * returning Unit.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "checkout",
        "checkout()V",
        0
    ),
    () -> Unit {
    /**
     * Each invocation calls checkout again, and nothing here guards against repeat calls.
     */
    override fun invoke() {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).checkout()
    }
}
