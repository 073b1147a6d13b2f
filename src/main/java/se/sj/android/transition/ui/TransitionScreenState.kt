/*
 * Holds what the transition screen draws: an optional info banner, the chosen date and the
 * calendar sheet's state.
 */
package se.sj.android.transition.ui

import java.time.LocalDate
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.card.InfoBannerState

data class TransitionScreenState(
  val transitionInfoBanner: InfoBannerState?,
  val selectedDate: LocalDate,
  val calendarBottomSheetState: CalendarState,
) {

  companion object {
    /**
     * Preview instance with no banner and an empty CalendarState; the date defaults to today.
     */
    fun preview(selectedDate: LocalDate = LocalDate.now()): TransitionScreenState = TransitionScreenState(
      transitionInfoBanner = null,
      selectedDate = selectedDate,
      calendarBottomSheetState = CalendarState(),
    )
  }
}
