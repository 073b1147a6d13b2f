/*
 * Sends each checkout result to its next step. Swish and browser payments push a PurchaseRoute
 * destination onto the NavController. Success and error go to the caller's callbacks. Any other
 * CheckoutResult subtype throws IllegalStateException naming that subtype, so a new subtype must
 * get its own branch here.
 */
package se.sj.android.checkout

import androidx.navigation.NavController

import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.navigation.PurchaseRoute

internal class CheckoutNavGraphCheckoutGraphClosure1x3(
    private val navController: NavController,
    private val onPaymentComplete: (Booking) -> Unit,
    private val onPaymentCompleteWithError: (CheckoutErrorResult) -> Unit
) : (BaseCheckoutViewModel.CheckoutResult) -> Unit {
    override fun invoke(result: BaseCheckoutViewModel.CheckoutResult) {
        // The when covers every case only through its throwing else branch, so a new subtype still
        // compiles but fails when it arrives.
        when (result) {
            is BaseCheckoutViewModel.CheckoutResult.ContinueWithSwish -> {
                // The Swish route takes a phone number and no booking number.
                PurchaseRoute.CheckoutWithSwish.navigate(
                    navController,
                    result.transactionId,
                    result.bookingId,
                    result.bookingToken,
                    result.email,
                    result.phoneNumber
                )
            }
            is BaseCheckoutViewModel.CheckoutResult.ContinueWithBrowser -> {
                // Unlike the Swish route, this passes the booking number and the payment method's
                // description in place of a phone number.
                PurchaseRoute.CheckoutWithBrowser.navigate(
                    navController,
                    result.bookingNumber,
                    result.transactionId,
                    result.bookingId,
                    result.bookingToken,
                    result.email,
                    result.paymentMethod.description
                )
            }
            is BaseCheckoutViewModel.CheckoutResult.Success -> {
                onPaymentComplete(result.booking)
            }
            is BaseCheckoutViewModel.CheckoutResult.Error -> {
                // When getErrorResult returns null, the error is dropped and neither callback
                // runs.
                getErrorResult(result)?.let { checkoutErrorResult -> onPaymentCompleteWithError(checkoutErrorResult) }
            }
            else -> throw IllegalStateException("Unsupported checkout result ${result::class.java.simpleName}")
        }
    }
}
