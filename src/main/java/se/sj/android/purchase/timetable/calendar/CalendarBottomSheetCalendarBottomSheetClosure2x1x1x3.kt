/*
 * Non-suspending callback that launches hide in the captured scope, so it returns before the hide
 * work has finished.
 */
package se.sj.android.purchase.timetable.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CalendarBottomSheetCalendarBottomSheetClosure2x1x1x3(
	private val scope: CoroutineScope,
	private val state: CalendarBottomSheetState
) : () -> Unit {

	override fun invoke() {
		scope.launch { state.hide() }
	}
}
