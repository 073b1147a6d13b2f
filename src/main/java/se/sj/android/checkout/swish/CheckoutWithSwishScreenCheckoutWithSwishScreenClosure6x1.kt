/*
 * Picks the Swish payment body from a loading flag: SwishPaymentLoading while loading, otherwise
 * WaitingForSwishPayment.
 */
package se.sj.android.checkout.swish

import androidx.compose.runtime.Composable

internal class CheckoutWithSwishScreenCheckoutWithSwishScreenClosure6x1 internal constructor(
    private val state: CheckoutWithSwishContentState,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            SwishPaymentLoading()
        } else {
            // The phone number is read from state on each call, not copied when constructed.
            WaitingForSwishPayment(phoneNumber = state.phoneNumber)
        }
    }
}
