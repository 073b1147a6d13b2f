/*
 * Orders travel pass instances by ascending validity start date, so the earliest start comes
 * first.
 */
package se.sj.android.ticket.shared.travelpass

import kotlin.comparisons.compareValues

import se.sj.android.fagus.model.shared.TravelPassInstance

class ValidityStartDateComparator : Comparator<TravelPassInstance> {
    override fun compare(
        travelPassInstance1: TravelPassInstance,
        travelPassInstance2: TravelPassInstance
    ): Int {
        // compareValues places a null date before any non-null one and treats two nulls as equal.
        return compareValues(
            travelPassInstance1.validityStartDate,
            travelPassInstance2.validityStartDate
        )
    }
}
