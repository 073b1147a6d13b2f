package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.checkout], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x6(private val receiver: Any?) :
    Function0<Unit> {

    /**
     * Throws ClassCastException if the receiver is not a CheckoutViewModel.
     */
    override fun invoke() {
        (receiver as CheckoutViewModel).checkout()
    }
}
