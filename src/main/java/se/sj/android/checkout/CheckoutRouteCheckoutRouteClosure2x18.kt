/*
 * Adapts CheckoutViewModel.updateSelectedPaymentCard to a (PaymentToken) -> Unit function, so a
 * caller holding only the function can pick a card.
 */
package se.sj.android.checkout

import se.sj.android.fagus.model.shared.PaymentToken

internal class CheckoutRouteCheckoutRouteClosure2x18(
    private val viewModel: CheckoutViewModel,
) : (PaymentToken) -> Unit {
    override fun invoke(paymentToken: PaymentToken) {
        viewModel.updateSelectedPaymentCard(paymentToken)
    }
}
