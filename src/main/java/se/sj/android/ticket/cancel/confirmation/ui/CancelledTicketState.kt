/*
 * Holds what is shown for a cancelled ticket: the two stations, departure and arrival times,
 * travellers, vehicle images and the traffic-adjusted journey.
 */
package se.sj.android.ticket.cancel.confirmation.ui

import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * As a data class it gets value equality and copy, so states with equal fields compare equal.
 */
data class CancelledTicketState(
    val fromStation: Station,
    val toStation: Station,
    val departureDateTime: ZonedDateTime,
    val arrivalDateTime: ZonedDateTime,
    val travellers: List<TicketPassenger>,
    val vehicleImages: List<VehicleImageState>,
    val journey: TrafficInfoAdjustedJourney,
)
