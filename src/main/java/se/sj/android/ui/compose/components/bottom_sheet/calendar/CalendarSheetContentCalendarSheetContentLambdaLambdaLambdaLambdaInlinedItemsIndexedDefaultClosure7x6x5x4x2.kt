/*
 * Turns a span function of index and nullable date into one taking only the grid span scope and
 * index, reading the date at that index from the captured list; an out-of-range index throws.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import java.time.LocalDate

class CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x2(
    private val span: LazyGridItemSpanScope.(index: Int, item: LocalDate?) -> GridItemSpan,
    private val items: List<LocalDate?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
