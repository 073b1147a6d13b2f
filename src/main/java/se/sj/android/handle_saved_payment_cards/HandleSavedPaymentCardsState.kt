package se.sj.android.handle_saved_payment_cards

import kotlinx.coroutines.flow.MutableStateFlow

import se.sj.android.fagus.model.booking.PaymentMethod

interface HandleSavedPaymentCardsState {
  val bookingId: String
  /**
   * Holds the fetch outcome, so a failure is kept alongside the success case; null until loaded,
   * the same flow as CheckoutState.paymentMethods.
   */
  val paymentMethods: MutableStateFlow<Result<List<PaymentMethod>>?>
}
