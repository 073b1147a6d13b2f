/*
 * Wraps any throwable into a timetable-journey failure result, so an error can travel as a value.
 */
package se.sj.android.purchase2

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.util.DataResult

internal object PurchaseJourneyModelImplObserveJourneyClosure :
		(@Suppress("ParameterName") (Throwable) -> DataResult<SJAPITimetableJourney>) {
	override fun invoke(error: Throwable): DataResult<SJAPITimetableJourney> = DataResult.Failure(error)
}
