/*
 * Describes a date bar's selected date and its enabled range; preview() gives today, with a range
 * from today to one year ahead.
 */
package se.sj.android.purchase.timetable.ui.calendar

import androidx.compose.runtime.Composable
import java.time.LocalDate

data class PickDateBarState(
  val selectedDate: LocalDate,
  val enabledDateRange: Pair<LocalDate, LocalDate>
) {
  companion object {
    @Composable
    fun preview() =
      PickDateBarState(
        selectedDate = LocalDate.now(),
        enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1)
      )
  }
}
