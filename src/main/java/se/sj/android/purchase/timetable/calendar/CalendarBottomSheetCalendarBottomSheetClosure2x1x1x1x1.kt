/*
 * Provider lambda that returns the sheet state's current swipe progress. It reads the value again
 * on each call, so callers get the value at call time.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package se.sj.android.purchase.timetable.calendar

import androidx.compose.material.SwipeProgress

internal class CalendarBottomSheetCalendarBottomSheetClosure2x1x1x1x1(private val state: CalendarBottomSheetState) :
	() -> SwipeProgress<CalendarBottomSheetValue> {

	override fun invoke(): SwipeProgress<CalendarBottomSheetValue> = state.progress
}
