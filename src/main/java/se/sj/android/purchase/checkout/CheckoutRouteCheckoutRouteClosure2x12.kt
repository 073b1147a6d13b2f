package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 0 and the "()V" descriptor match Function0; changing the target's parameters requires
 * updating both.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x12(viewModel: Any?) :
    FunctionReferenceImpl(
        0, viewModel, CheckoutViewModel::class.java, "fetchPaymentMethods",
        "fetchPaymentMethods()V", 0
    ), Function0<Unit> {

    /**
     * Casts the receiver on each call; a non-CheckoutViewModel receiver throws here.
     */
    override fun invoke() {
        (this.receiver as CheckoutViewModel).fetchPaymentMethods()
    }
}
