package se.sj.android.ui.compose.components.bottom_sheet.calendar

import java.time.LocalDate

class CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x3(
    private val items: List<LocalDate?>
) : (Int) -> Any? {
    // No content type is used; the item is only looked up.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index out of bounds.
        items[index]
        return null
    }
}
