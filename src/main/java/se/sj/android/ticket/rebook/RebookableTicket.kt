/*
 * Holds a booked journey ticket together with its departure and booking ids, direction, booking
 * status, optional disruption and free-change details.
 */
package se.sj.android.ticket.rebook

import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.ticket.shared.repository.JourneyTicket

/**
 * The free-change flag and its nullable rule are separate fields.
 */
data class RebookableTicket(
    val departureId: String,
    val bookingId: String,
    val journeyTicket: JourneyTicket,
    val direction: SearchJourneyDirection,
    val bookingStatus: BookingStatus,
    val disruption: Disruption?,
    val canChangeDepartureForFree: Boolean,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
)
