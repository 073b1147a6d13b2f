/*
 * Binds a timetable token string and a filter, and given the travels API requests the timetable
 * for that token narrowed by the filter.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.parameters.SJAPITimetableFilterParameter

internal class SJApiServiceGetTimetableClosure(private val timetableTokenString: String, private val filter: SJAPITimetableFilterParameter) : (SJApiService.TravelsApi) -> SingleSource<out Result<SJAPITimetable>> {
    override fun invoke(service: SJApiService.TravelsApi): SingleSource<out Result<SJAPITimetable>> {
        // The filter is turned into a map with toMap() only when this runs.
        return service.getTimetable(timetableTokenString, filter.toMap())
    }
}
