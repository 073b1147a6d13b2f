/*
 * Holds one snapshot of the cancel-configure screen: a loading flag, an optional error dialog,
 * journey summary and passenger selection, and a terms modal state that is never null.
 */
package se.sj.android.ticket.cancel.configure

import se.sj.android.ticket.cancel.configure.ui.CancelTicketConfigureTermsModalState
import se.sj.android.ticket.cancel.configure.ui.SelectPassengersState
import se.sj.android.ticket.cancel.ui.JourneySummaryState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class CancelTicketConfigureState(
    val isLoading: Boolean,
    val errorDialogState: ErrorDialogState?,
    val journeySummaryState: JourneySummaryState?,
    val passengerSelectionState: SelectPassengersState?,
    val termsModalState: CancelTicketConfigureTermsModalState,
)
