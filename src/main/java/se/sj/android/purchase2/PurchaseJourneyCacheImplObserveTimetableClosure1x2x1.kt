/*
 * Wraps a fetched timetable in DataResult.Success and, before returning it, stores that same
 * wrapped result in the outer timetableCache under this token.
 */
package se.sj.android.purchase2

import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.util.DataResult

internal class PurchaseJourneyCacheImplObserveTimetableClosure1x2x1(
	private val outer: PurchaseJourneyCacheImpl,
	private val token: TimetableFetchToken,
) : (SJAPITimetable) -> DataResult<SJAPITimetable> {

	override fun invoke(apiTimetable: SJAPITimetable): DataResult<SJAPITimetable> {
		return DataResult.Success(apiTimetable)
			.also { outer.timetableCache.put(token, it) }
	}
}
