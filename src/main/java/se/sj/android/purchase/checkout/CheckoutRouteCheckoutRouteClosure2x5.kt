/*
 * Wraps a CheckoutViewModel, held as an untyped receiver, as a one-argument function that passes
 * the chosen PaymentMethod to setSelectedPaymentMethod.
 */
package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * Bound reference to [CheckoutViewModel.setSelectedPaymentMethod], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x5(private val receiver: Any?) :
    Function1<PaymentMethod, Unit> {

    /**
     * The receiver is cast on every call, so a receiver that is not a CheckoutViewModel fails here
     * with ClassCastException rather than at construction.
     */
    override fun invoke(paymentMethod: PaymentMethod) {
        (receiver as CheckoutViewModel).setSelectedPaymentMethod(paymentMethod)
    }
}
