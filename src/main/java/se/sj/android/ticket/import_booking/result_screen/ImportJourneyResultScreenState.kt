/*
 * Bundles the booking number, its tickets and an optional travel pass, which stays null when there
 * is none.
 */
package se.sj.android.ticket.import_booking.result_screen

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal data class ImportJourneyResultScreenState(
    val bookingNumber: String,
    val tickets: List<TicketState>,
    val travelPass: TravelPassInstance?,
)
