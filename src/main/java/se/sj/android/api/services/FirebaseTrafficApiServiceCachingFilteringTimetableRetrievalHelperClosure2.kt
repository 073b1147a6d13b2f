/*
 * Wraps a filter function so that each call logs the key, then returns the filter's result for the
 * timetable.
 */
package se.sj.android.api.services

import timber.log.Timber

internal class FirebaseTrafficApiServiceCachingFilteringTimetableRetrievalHelperClosure2<K : Any, T : Any, I : T>(val key: K, val regularIntervalFilterer: (T) -> I) : (T) -> I {
	override fun invoke(timetable: T): I {
		Timber.d("Timetable $key filtering timetable")
		return regularIntervalFilterer.invoke(timetable)
	}
}
