/*
 * Each invocation calls resetAddVoucherState on the held CheckoutViewModel, with no arguments.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x16(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() = viewModel.resetAddVoucherState()
}
