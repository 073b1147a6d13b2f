package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setTermsAccepted], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x10(private val receiver: Any?) :
    Function1<Boolean, Unit> {

    /**
     * Fails with ClassCastException if viewModel is not a CheckoutViewModel, including null.
     */
    override fun invoke(value: Boolean) {
        (receiver as CheckoutViewModel).setTermsAccepted(value)
    }
}
