/*
 * Holds a timetable search body and, when invoked with the travels API, creates search data from
 * it, returned as a Result-wrapped SJAPISearchData single.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.parameters.TimetableSearchDataParameter

internal class SJApiServiceCreateSearchDataClosure(
        private val body: TimetableSearchDataParameter
) : Function1<SJApiService.TravelsApi, SingleSource<out Result<SJAPISearchData>>> {

    override fun invoke(service: SJApiService.TravelsApi): SingleSource<out Result<SJAPISearchData>> = service.createSearchData(body)
}
