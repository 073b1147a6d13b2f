package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setCustomerPhoneNumber], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x3(private val receiver: Any?) :
    Function1<String, Unit> {

    /**
     * Each call re-casts the receiver; no check happens at construction.
     */
    override fun invoke(phoneNumber: String) {
        (receiver as CheckoutViewModel).setCustomerPhoneNumber(phoneNumber)
    }
}
