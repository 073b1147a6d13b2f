/*
 * Passes each voucher code it receives to CheckoutViewModel.removeVoucher and returns nothing to
 * the caller.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x17(private val viewModel: CheckoutViewModel) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.removeVoucher(code)
    }
}
