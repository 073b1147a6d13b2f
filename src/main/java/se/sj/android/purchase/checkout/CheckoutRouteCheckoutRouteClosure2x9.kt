package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setUseSwishPhoneNumber], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x9(private val receiver: Any?) :
    Function1<Boolean, Unit> {

    /**
     * Forwards the flag unchanged; the cast fails if the receiver type is wrong.
     */
    override fun invoke(value: Boolean) {
        (receiver as CheckoutViewModel).setUseSwishPhoneNumber(value)
    }
}
