package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setSwishPhoneNumber], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x8(private val receiver: Any?) :
    Function1<String, Unit> {

    /**
     * A null or non-CheckoutViewModel receiver throws at this cast.
     */
    override fun invoke(phoneNumber: String) {
        (receiver as CheckoutViewModel).setSwishPhoneNumber(phoneNumber)
    }
}
