/*
 * Holds the UI state of the rebooking checkout screen, gathering loading and error status, the
 * rebooking summary, contact, payment, refund, voucher and terms inputs into one value.
 */
package se.sj.android.ticket.rebook.checkout.ui

import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Because paymentMethods is a nullable Result, it can hold no outcome, a failure or a list of
 * methods.
 */
data class RebookCheckoutScreenState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val rebookingSummaryState: RebookingSummaryState,
    val contactInfo: ContactInfoState,
    val paymentMethods: Result<List<PaymentMethod>>?,
    val selectedPaymentMethod: PaymentMethod?,
    val refundState: RefundInfoCardState,
    val paymentState: BaseCheckoutViewModel.PaymentState?,
    val isTermsAndConditionsAccepted: Boolean,
    val selectPaymentCardState: SelectPaymentCardBottomSheetState,
    val addVoucherState: AddVoucherBottomSheetContentState,
    val addedVoucherCodes: List<String>,
    val isLoggedIn: Boolean,
) {

  /**
   * Not stored separately: read from rebookingSummaryState on each access, so a copy with a new
   * summary always yields its booking.
   */
  val booking: Booking
    get() = rebookingSummaryState.booking
}
