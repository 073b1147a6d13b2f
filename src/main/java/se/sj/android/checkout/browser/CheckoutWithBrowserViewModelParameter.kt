/*
 * Holds booking, payment and email inputs; only bookingNumber and bookingToken may be null.
 */
package se.sj.android.checkout.browser

data class CheckoutWithBrowserViewModelParameter(
  val bookingNumber: String?,
  val paymentMethod: String,
  val transactionId: String,
  val bookingId: String,
  val bookingToken: String?,
  val email: String,
)
