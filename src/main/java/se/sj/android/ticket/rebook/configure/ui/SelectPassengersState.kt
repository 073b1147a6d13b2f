/*
 * Immutable selection state: the passengers, the ids chosen among them, and two flags, all
 * compared field by field.
 */
package se.sj.android.ticket.rebook.configure.ui

import se.sj.android.ticket.shared.repository.TicketPassenger

data class SelectPassengersState(
    val passengers: List<TicketPassenger>,
    val selectedPassengerIds: Set<String>,
    val passengerSelectionLocked: Boolean,
    val allowAllPassengersToChangeDeparture: Boolean,
)
