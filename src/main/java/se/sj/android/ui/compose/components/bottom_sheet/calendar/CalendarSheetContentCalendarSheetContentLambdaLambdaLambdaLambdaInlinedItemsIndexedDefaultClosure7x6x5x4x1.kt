/*
 * Turns a key function of index and nullable date into an index-only key lookup; an index outside
 * items throws.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import java.time.LocalDate

class CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x1(
    private val key: (index: Int, item: LocalDate?) -> Any,
    private val items: List<LocalDate?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
