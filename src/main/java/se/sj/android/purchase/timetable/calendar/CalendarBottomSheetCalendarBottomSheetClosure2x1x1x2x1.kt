/*
 * Predicate that is true only when the sheet's current value is Expanded. Any other value gives
 * false.
 */
package se.sj.android.purchase.timetable.calendar

internal class CalendarBottomSheetCalendarBottomSheetClosure2x1x1x2x1(private val state: CalendarBottomSheetState) :
	() -> Boolean {

	override fun invoke(): Boolean = state.currentValue == CalendarBottomSheetValue.Expanded
}
