/*
 * Turns a key function of index and departure into one of index alone by looking the departure up
 * in items; an out-of-range index throws.
 */
package se.sj.android.purchase.timetable

import se.sj.android.purchase.timetable.ui.TimetableDepartureState

class TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x1(
    private val key: (Int, TimetableDepartureState) -> Any,
    private val items: List<TimetableDepartureState>,
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index , item)
    }
}
