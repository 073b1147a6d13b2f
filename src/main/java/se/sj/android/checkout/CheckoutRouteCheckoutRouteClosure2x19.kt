/*
 * Each invocation calls CheckoutViewModel.clearSelectedPaymentCard, with no arguments and no
 * checks of its own.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x19(
    private val viewModel: CheckoutViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.clearSelectedPaymentCard()
}
