/*
 * Route-based counterpart of the timetable search closure: the body goes to createSearchRouteData,
 * yet the answer has the same SJAPISearchData type.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.parameters.TimetableSearchRouteDataParameter

internal class SJApiServiceCreateSearchRouteDataClosure(
        private val body: TimetableSearchRouteDataParameter
) : Function1<SJApiService.TravelsApi, SingleSource<out Result<SJAPISearchData>>> {

    override fun invoke(service: SJApiService.TravelsApi): SingleSource<out Result<SJAPISearchData>> = service.createSearchRouteData(body)
}
