package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.clearException], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x7(private val receiver: Any?) :
    Function0<Unit> {

    /**
     * The receiver cast is checked only when invoked, not at construction.
     */
    override fun invoke() {
        (receiver as CheckoutViewModel).clearException()
    }
}
