/*
 * lambda_2 composes CalendarSheetContent from the preview CalendarState, uses the empty lambda_1
 * as the month selector content, and ignores any selected date.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the [CalendarSheetContent] preview.
 */
internal object ComposableSingletonsCalendarSheetContent {
    internal val lambda_1: @Composable () -> Unit = { }
    internal val lambda_2: @Composable () -> Unit = {
        CalendarSheetContent(
            calendarState = CalendarState.preview(),
            monthSelectorContent = lambda_1,
            onDateSelected = { },
        )
    }
}
