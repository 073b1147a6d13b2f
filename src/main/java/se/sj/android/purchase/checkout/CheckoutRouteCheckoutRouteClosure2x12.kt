package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.fetchPaymentMethods], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x12(private val receiver: Any?) :
    Function0<Unit> {

    /**
     * Casts the receiver on each call; a non-CheckoutViewModel receiver throws here.
     */
    override fun invoke() {
        (receiver as CheckoutViewModel).fetchPaymentMethods()
    }
}
