/*
 * Exposes the booking together with any checkout error result that confirmation state holders
 * provide.
 */
package se.sj.android.purchase.confirmation.state

import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.fagus.model.booking.Booking

interface ConfirmationState {
  val booking: Booking
  val checkoutErrorResult: CheckoutErrorResult?
}
