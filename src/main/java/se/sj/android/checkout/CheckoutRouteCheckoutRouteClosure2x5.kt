/*
 * Passes the Boolean it receives to CheckoutViewModel.setUseSwishPhoneNumber, as a (Boolean) ->
 * Unit function around the held view model.
 */
package se.sj.android.checkout

internal class CheckoutRouteCheckoutRouteClosure2x5(private val viewModel: CheckoutViewModel) : (Boolean) -> Unit {
    override fun invoke(useSwishPhoneNumber: Boolean) = viewModel.setUseSwishPhoneNumber(useSwishPhoneNumber)
}
