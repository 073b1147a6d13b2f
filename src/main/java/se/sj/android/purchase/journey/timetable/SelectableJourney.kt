/*
 * Pairs a timetable journey with the minutes left to select it, and orders pairs by the journey's
 * own comparison.
 */
package se.sj.android.purchase.journey.timetable

import se.sj.android.api.objects.SJAPITimetableJourney

data class SelectableJourney(
    val journey: SJAPITimetableJourney,
    val minutesLeftToSelect: Int,
) : Comparable<SelectableJourney> {

    override fun compareTo(other: SelectableJourney): Int = journey.compareTo(other.journey)
}
