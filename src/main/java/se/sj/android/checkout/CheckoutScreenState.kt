/*
 * Gathers every value the checkout screen renders into one immutable snapshot, from loading and
 * the error dialog through forms, payment, vouchers, terms acceptance and validation errors;
 * updates come from copying it with changed fields.
 */
package se.sj.android.checkout

import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.BookingSummaryState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.PassengerInfoState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Data class holding the complete UI state for the checkout screen.
 */
data class CheckoutScreenState(
  val isLoading: Boolean,
  val errorDialog: ErrorDialogState?,
  val bookingSummaryState: BookingSummaryState,
  val contactInfo: ContactInfoState,
  val passengerInfo: PassengerInfoState,
  val paymentMethodState: BaseCheckoutViewModel.PaymentMethodUiState,
  val addVoucherState: AddVoucherBottomSheetContentState,
  val addedVoucherCodes: List<String>,
  val isTermsAndConditionsAccepted: Boolean,
  val validationErrors: Set<BaseCheckoutViewModel.ValidationError>,
  val selectPaymentCardState: SelectPaymentCardBottomSheetState,
  val isLoggedIn: Boolean,
) {
  /**
   * Not stored on its own: each read goes to the summary state, so it cannot drift from the
   * booking shown there.
   */
  val booking: Booking get() = bookingSummaryState.booking
}
