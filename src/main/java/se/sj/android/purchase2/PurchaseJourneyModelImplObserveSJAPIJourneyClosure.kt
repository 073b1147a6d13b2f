/*
 * Converts any throwable into a failed timetable-journey result, turning an error into a value.
 */
package se.sj.android.purchase2

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.util.DataResult

internal object PurchaseJourneyModelImplObserveSJAPIJourneyClosure :
		(@Suppress("ParameterName") (Throwable) -> DataResult<SJAPITimetableJourney>) {
	override fun invoke(error: Throwable): DataResult<SJAPITimetableJourney> = DataResult.Failure(error)
}
