package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setTravelAccountReference], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x13(private val receiver: Any?) :
    Function1<String, Unit> {

    /**
     * The cast happens at invoke time, so a wrong viewModel surfaces only when called.
     */
    override fun invoke(reference: String) {
        (receiver as CheckoutViewModel).setTravelAccountReference(reference)
    }
}
