/*
 * Suspending callback that ignores its coroutine scope argument and only suspends on hide of the
 * sheet state.
 */
package se.sj.android.purchase.timetable.calendar

import kotlinx.coroutines.CoroutineScope

internal class CalendarBottomSheetCalendarBottomSheetClosure1x1(private val state: CalendarBottomSheetState) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		state.hide()
	}
}
