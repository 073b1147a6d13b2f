/*
 * Span lambda that gives an item the grid's full line span, so the item takes up a whole row by
 * itself.
 */
package se.sj.android.purchase.timetable.calendar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object CalendarBottomSheetCalendarSheetContentClosure2x1x1x1x1 : (LazyGridItemSpanScope) -> GridItemSpan {

	override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
		GridItemSpan(scope.maxLineSpan)
}
