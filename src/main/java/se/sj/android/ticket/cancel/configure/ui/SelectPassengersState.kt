/*
 * Holds the passenger list, the selected passenger IDs and whether the selection is locked.
 */
package se.sj.android.ticket.cancel.configure.ui

import se.sj.android.ticket.shared.repository.TicketPassenger

data class SelectPassengersState(
    val passengers: List<TicketPassenger>,
    val selectedPassengerIds: Set<String>,
    val passengerSelectionLocked: Boolean,
)
