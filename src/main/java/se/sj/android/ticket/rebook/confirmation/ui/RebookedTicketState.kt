/*
 * Holds what is shown for a rebooked ticket: the journey's sales category, segments, end stations,
 * departure and arrival times, passengers and vehicle images. It also turns the two times into one
 * display line.
 */
package se.sj.android.ticket.rebook.confirmation.ui

import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class RebookedTicketState(
    val journeySalesCategory: SalesCategory?,
    val segments: List<Segment>,
    val fromStation: Station,
    val toStation: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val passengers: List<Passenger>,
    val vehicleImages: List<VehicleImageState>
) {
    @Composable
    fun travelDateTime(): String =
        "${departureTime.fullWeekdayDayMonth().replaceFirstChar { it.uppercase() }} " +
            "${departureTime.HHmm} - ${arrivalTime.HHmm}"
}
