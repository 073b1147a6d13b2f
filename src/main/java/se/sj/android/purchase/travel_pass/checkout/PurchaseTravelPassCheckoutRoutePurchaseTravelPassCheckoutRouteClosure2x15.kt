package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to resetAddVoucherState. It takes no arguments, so the arity is 0 and the
 * descriptor is "()V".
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x15(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "resetAddVoucherState",
        "resetAddVoucherState()V",
        0
    ),
    () -> Unit {
    /**
     * The receiver is cast at call time, so a receiver of another type throws ClassCastException
     * only when this is invoked.
     */
    override fun invoke() {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).resetAddVoucherState()
    }
}
