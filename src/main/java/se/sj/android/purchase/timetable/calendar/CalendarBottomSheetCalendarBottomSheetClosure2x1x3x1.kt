/*
 * Offset lambda that places content at the sheet state's vertical offset, rounded to whole pixels.
 * The x offset is always 0, and density is ignored; for example, 120.6 becomes 121.
 */
package se.sj.android.purchase.timetable.calendar

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class CalendarBottomSheetCalendarBottomSheetClosure2x1x3x1(private val state: CalendarBottomSheetState) :
	(Density) -> IntOffset {

	override fun invoke(density: Density): IntOffset =
		IntOffset(0, state.offset.value.roundToInt())
}
