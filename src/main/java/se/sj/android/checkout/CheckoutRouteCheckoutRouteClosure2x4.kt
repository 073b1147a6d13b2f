/*
 * Adapts CheckoutViewModel.setSelectedPaymentMethod to a (PaymentMethod) -> Unit function, so a
 * caller holding only the function can choose a payment method.
 */
package se.sj.android.checkout

import se.sj.android.fagus.model.booking.PaymentMethod

internal class CheckoutRouteCheckoutRouteClosure2x4(
    private val viewModel: CheckoutViewModel,
) : (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) = viewModel.setSelectedPaymentMethod(paymentMethod)
}
