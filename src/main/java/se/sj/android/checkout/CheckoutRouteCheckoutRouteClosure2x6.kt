/*
 * Passes each Swish phone number string unchanged to CheckoutViewModel.setSwishPhoneNumber,
 * without validating it first.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x6(private val viewModel: CheckoutViewModel) : (String) -> Unit {
    override fun invoke(swishPhoneNumber: String) = viewModel.setSwishPhoneNumber(swishPhoneNumber)
}
