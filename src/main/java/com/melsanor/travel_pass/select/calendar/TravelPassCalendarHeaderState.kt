/*
 * Holds the selected date and the first and last days of the range of dates that can be picked.
 */
package com.melsanor.travel_pass.select.calendar

import androidx.compose.runtime.Composable
import java.time.LocalDate

data class TravelPassCalendarHeaderState(
    val selectedDate: LocalDate,
    val enabledDateRange: Pair<LocalDate, LocalDate>,
) {
    companion object {
        /**
         * Sample state: today is selected, and the range runs from today to the same day one year
         * later.
         */
        @Composable
        fun preview() = TravelPassCalendarHeaderState(
            selectedDate = LocalDate.now(),
            enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
        )
    }
}
