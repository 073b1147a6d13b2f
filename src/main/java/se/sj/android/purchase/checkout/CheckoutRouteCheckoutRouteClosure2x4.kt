package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.toggleShouldSaveContactInfo], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x4(private val receiver: Any?) :
    Function1<Boolean, Unit> {

    /**
     * The value is passed through unchanged despite the toggle name; the receiver cast throws if
     * the type is wrong.
     */
    override fun invoke(value: Boolean) {
        (receiver as CheckoutViewModel).toggleShouldSaveContactInfo(value)
    }
}
