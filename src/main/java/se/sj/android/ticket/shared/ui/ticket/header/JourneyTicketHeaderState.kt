/*
 * Holds what a journey ticket header displays: the route as a pair of stations, the passengers and
 * the vehicle images, compared by value.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class JourneyTicketHeaderState(
    val route: Pair<Station, Station>,
    val passengers: List<TicketPassenger>,
    val vehicleImages: List<VehicleImageState>,
)
