/*
 * Holds the cancellation checkout screen state: loading, error dialog, journey and passenger
 * summaries, email, refund, fee and terms acceptance.
 */
package se.sj.android.ticket.cancel.checkout

import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ticket.cancel.checkout.ui.ConfirmPassengersSummaryState
import se.sj.android.ticket.cancel.ui.JourneySummaryState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class ConfirmCancelTicketState(
    val isLoading: Boolean,
    val errorDialogState: ErrorDialogState?,
    val journeySummary: JourneySummaryState?,
    val passengerSummaryState: ConfirmPassengersSummaryState?,
    val email: String?,
    val priceToRefund: TotalPrice,
    val cancellationFee: Price,
    val isTermsAndConditionsAccepted: Boolean
) {
    /**
     * True only when the refund's nested price exists and is above zero, so a missing price or 0.0
     * gives false and 120.0 gives true.
     */
    val hasRefund: Boolean
        get() = priceToRefund.price?.let { totalPrice ->
            totalPrice.price > 0.0
        } ?: false
}
