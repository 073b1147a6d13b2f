/*
 * Maps every departure index to null, so all rows report the same value; an index outside items
 * throws on lookup.
 */
package se.sj.android.purchase.timetable

import se.sj.android.purchase.timetable.ui.TimetableDepartureState

class TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x2(
    private val items: List<TimetableDepartureState>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
