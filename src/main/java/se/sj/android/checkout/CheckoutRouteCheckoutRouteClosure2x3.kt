/*
 * Passes the given Boolean unchanged to CheckoutViewModel.toggleShouldSaveContactInfo rather than
 * flipping any value itself.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x3(
    private val viewModel: CheckoutViewModel,
) : (Boolean) -> Unit {
    override fun invoke(shouldSave: Boolean) = viewModel.toggleShouldSaveContactInfo(shouldSave)
}
