/*
 * Builds fixed RebookCheckoutScreenState values for previews. Both public functions go through
 * previewState and differ only in the refunds list: CheckoutRefunds.preview() refunds in one, an
 * empty list in the other.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.runtime.Composable
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.Refund

internal object RebookCheckoutViewModelPreviewProvider {

    @Composable
    fun paymentTokenRefundState(): RebookCheckoutScreenState =
        previewState(refunds = CheckoutRefunds.preview().refunds)

    @Composable
    fun paymentTokenEmptyRefundState(): RebookCheckoutScreenState =
        previewState(refunds = emptyList())

    @Composable
    private fun previewState(refunds: List<Refund>): RebookCheckoutScreenState {
        // One preview booking feeds both the summary and the refund card's customer email. That
        // email is null when the booking has no customer.
        val booking = Booking.preview()
        // Everything else is fixed: not loading, no error, no payment methods or payment state,
        // vouchers enabled but none added, terms not accepted, and logged out.
        return RebookCheckoutScreenState(
            isLoading = false,
            errorDialog = null,
            rebookingSummaryState = RebookingSummaryState(
                booking = booking,
                loadingVoucherCodes = emptyList(),
                removeVoucherException = null,
                isVouchersEnabled = true,
                isAddVouchersEnabled = true,
            ),
            contactInfo = ContactInfoState.preview(),
            paymentMethods = null,
            selectedPaymentMethod = null,
            refundState = RefundInfoCardState(
                refunds = refunds,
                hasConsistentFlexibility = true,
                customerEmail = booking.customer?.email,
            ),
            paymentState = null,
            isTermsAndConditionsAccepted = false,
            selectPaymentCardState = SelectPaymentCardBottomSheetState(cards = emptyList(), selectedCardId = null),
            addVoucherState = AddVoucherBottomSheetContentState(error = null, isLoading = false),
            addedVoucherCodes = emptyList(),
            isLoggedIn = false,
        )
    }
}
