package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setCustomerEmail], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x2(private val receiver: Any?) :
    Function1<String, Unit> {

    /**
     * A null or foreign viewModel passes construction and throws ClassCastException only here.
     */
    override fun invoke(email: String) {
        (receiver as CheckoutViewModel).setCustomerEmail(email)
    }
}
