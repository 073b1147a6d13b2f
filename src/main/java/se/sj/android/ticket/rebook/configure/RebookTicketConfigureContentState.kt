/*
 * Holds the whole screen state for the rebook configure step as one immutable value.
 */
package se.sj.android.ticket.rebook.configure

import se.sj.android.ticket.rebook.configure.ui.RebookTicketConfigureTermsModalState
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersState
import se.sj.android.ticket.rebook.configure.ui.TicketHeaderState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Each sub-state except termsModalState may be null, while termsModalState is never null, so every
 * instance must supply one.
 */
internal data class RebookTicketConfigureContentState(
    val isLoading: Boolean,
    val errorDialogState: ErrorDialogState?,
    val ticketHeaderState: TicketHeaderState?,
    val selectPassengersState: SelectPassengersState?,
    val canProceedToTimetable: Boolean,
    val termsModalState: RebookTicketConfigureTermsModalState,
)
