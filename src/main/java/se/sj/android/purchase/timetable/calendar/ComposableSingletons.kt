/*
 * Holds two identical composable lambdas. Each builds its own sheet state from the system date at
 * the time it runs, so the range it shows moves with the day.
 */
package se.sj.android.purchase.timetable.calendar

import androidx.compose.runtime.Composable

import java.time.LocalDate

/**
 * Calendar sheet content, expanded over the coming 30 days, with no-op callbacks.
 */
internal object `ComposableSingletons$CalendarBottomSheetKt` {
  /**
   * The range Pair starts today and ends 30 days later, and each end comes from its own
   * LocalDate.now() call.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    CalendarSheetContent(
      state =
          rememberCalendarBottomSheetState(
            LocalDate.now() to LocalDate.now().plusDays(30),
            CalendarBottomSheetValue.Expanded
          ),
      onDateSelected = {},
      onToggleSheetState = {}
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    CalendarSheetContent(
      state =
          rememberCalendarBottomSheetState(
            LocalDate.now() to LocalDate.now().plusDays(30),
            CalendarBottomSheetValue.Expanded
          ),
      onDateSelected = {},
      onToggleSheetState = {}
    )
  }
}
