/*
 * Orders timetable journeys by ascending departure time; compareValues puts a null departure time
 * first.
 */
package se.sj.android.purchase2.timetable

import kotlin.comparisons.compareValues
import se.sj.android.purchase2.ui.TimetableJourney

@Suppress("UNCHECKED_CAST")
class PurchaseTimetablePresenterImplFindAlternativeForRouteInlinedSortedByClosure<T> : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        // Both arguments are cast to TimetableJourney, so sorting anything else throws
        // ClassCastException.
        return compareValues((o1 as TimetableJourney).departureTime, (o2 as TimetableJourney).departureTime)
    }
}
