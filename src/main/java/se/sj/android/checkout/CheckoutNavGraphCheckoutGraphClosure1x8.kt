/*
 * Sends the Swish checkout outcome to the caller's callbacks. Success passes the booking to
 * onPaymentComplete. An error is converted by getErrorResult and passed on only when that
 * conversion is non-null.
 */
package se.sj.android.checkout

import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel
import se.sj.android.fagus.model.booking.Booking

internal class CheckoutNavGraphCheckoutGraphClosure1x8(
    private val onPaymentComplete: (Booking) -> Unit,
    private val onPaymentCompleteWithError: (CheckoutErrorResult) -> Unit
) : (CheckoutWithSwishViewModel.CheckoutWithSwishResult) -> Unit {
    override fun invoke(result: CheckoutWithSwishViewModel.CheckoutWithSwishResult) {
        // Any other result subtype is ignored here, whereas the main checkout result handler
        // throws on an unknown subtype.
        when(result) {
            is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Success -> { onPaymentComplete(result.booking) }
            is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Error -> {
                getErrorResult(result)?.let { checkoutErrorResult -> onPaymentCompleteWithError(checkoutErrorResult) }
            }
            else -> { /*No-op*/ }
        }
    }
}
