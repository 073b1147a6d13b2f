/*
 * Carries the read-only passenger list given to ConfirmPassengersSummary.
 */
package se.sj.android.ticket.cancel.checkout.ui

import se.sj.android.ticket.shared.repository.TicketPassenger

data class ConfirmPassengersSummaryState(
    val passengers: List<TicketPassenger>,
)
