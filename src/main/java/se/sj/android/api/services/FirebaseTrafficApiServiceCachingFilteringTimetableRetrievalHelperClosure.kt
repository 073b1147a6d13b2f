/*
 * Ignores the timestamp argument and returns the timetable unchanged.
 */
package se.sj.android.api.services

internal object FirebaseTrafficApiServiceCachingFilteringTimetableRetrievalHelperClosure : (Long, Any) -> Any {
	override fun invoke(updatedTimstamp: Long, timetable: Any) = timetable
}
