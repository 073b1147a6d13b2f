/*
 * Passes the given terms-accepted Boolean unchanged to CheckoutViewModel.setTermsAccepted, as a
 * (Boolean) -> Unit function.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x9(private val viewModel: CheckoutViewModel) : (Boolean) -> Unit {
    override fun invoke(termsAccepted: Boolean) = viewModel.setTermsAccepted(termsAccepted)
}
