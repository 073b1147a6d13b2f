/*
 * Pairs the header's selected date with the two dates that bound which days can be chosen.
 */
package se.sj.android.purchase.travel_pass.select.calendar

import androidx.compose.runtime.Composable
import java.time.LocalDate

data class TravelPassCalendarHeaderState(
  val selectedDate: LocalDate,
  val enabledDateRange: Pair<LocalDate, LocalDate>,
) {

  companion object {
    /**
     * Builds sample state: today is selected, and the enabled range runs from today to the same
     * day one year later.
     */
    @Composable
    fun preview() = TravelPassCalendarHeaderState(
      selectedDate = LocalDate.now(),
      enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
    )
  }
}
