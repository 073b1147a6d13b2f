/*
 * Immutable snapshot of what the cancel configure screen draws: the loading flag, any error,
 * optional journey summary and passenger picker states, the terms modal state and a travel
 * assistance flag.
 */
package se.sj.android.ticket.cancel.configure

import se.sj.android.ticket.cancel.configure.ui.CancelTicketConfigureTermsModalState
import se.sj.android.ticket.cancel.configure.ui.JourneySummaryState
import se.sj.android.ticket.cancel.configure.ui.SelectPassengersState

internal data class CancelTicketConfigureScreenState(
    val isLoading: Boolean,
    val exception: Throwable?,
    val journeySummaryState: JourneySummaryState?,
    val passengerSelectionState: SelectPassengersState?,
    val termsModalState: CancelTicketConfigureTermsModalState,
    val hasTravelAssistance: Boolean,
)
