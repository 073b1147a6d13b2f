/*
 * Passes each phone number string unchanged to CheckoutViewModel.setCustomerPhoneNumber, without
 * validating or reformatting it first.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x2(
    private val viewModel: CheckoutViewModel,
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) = viewModel.setCustomerPhoneNumber(phoneNumber)
}
