/*
 * Holds what a departure summary shows and builds two texts from the departure and arrival times:
 * a visible date-time line and a longer spoken description for accessibility.
 */
package se.sj.android.departure.ui

import android.content.res.Resources
import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.date.arrivalTimeVoice
import se.sj.android.fagus.common.date.departureTimeVoice
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class DepartureSummaryState(
    val originName: String,
    val destinationName: String,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val numberOfPassengers: Int,
    val vehicleImages: List<VehicleImageState>,
    val serviceTypeNames: List<String>,
    val resources: Resources,
) {
    val departureDateTime: String
        /**
         * The getter is composable, so it can only be read during composition; it joins the
         * weekday-day-month text with the departure and arrival HHmm values, separated by a dash.
         */
        @Composable get() = "${departureTime.fullWeekdayDayMonth()} ${departureTime.HHmm} - ${arrivalTime.HHmm}"

    /**
     * Reads strings through the stored resources instead, so it can be read outside composition.
     */
    val dateTimeContentDescription: String
        get() {
            val departureDate = departureTime.fullWeekdayDayMonth(resources)
            // The local names shadow the properties only after their own declarations, so the
            // right sides here and below still read the LocalDateTime properties.
            val departureTime = departureTime.departureTimeVoice(resources)
            val arrivalTime = arrivalTime.arrivalTimeVoice(resources)
            return "$departureDate, $departureTime, $arrivalTime"
        }
}
