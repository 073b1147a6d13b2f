package se.sj.android.ticket.change_seats.confirmation

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Seat

/**
 * Carries what the confirmation screen shows: the customer email if any, the seats, one segment
 * and the passengers.
 */
data class ChangeSeatsConfirmationScreenState(
    val email: String?,
    val seats: List<Seat>,
    val segment: Segment,
    val passengers: List<Passenger>,
)
