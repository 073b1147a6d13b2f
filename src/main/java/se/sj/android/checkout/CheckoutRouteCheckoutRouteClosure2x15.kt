/*
 * Passes each voucher code it receives straight to CheckoutViewModel.addVoucher.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x15(private val viewModel: CheckoutViewModel) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.addVoucher(code)
    }
}
