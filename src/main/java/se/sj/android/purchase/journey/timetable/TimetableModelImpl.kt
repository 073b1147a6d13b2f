/*
 * Implements the timetable model by passing each call straight to TravelsApiService, sending only
 * the filter's filterParameter for timetable requests. Dagger constructs it through constructor
 * injection, and each fragment scope holds one instance.
 */
package se.sj.android.purchase.journey.timetable

import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.purchase2.timetable.TimetableFilter

@FragmentScope
class TimetableModelImpl @Inject constructor(
    private val travelsApiService: TravelsApiService,
) : TimetableModel {

    override fun getTimetable(timetableToken: String, filter: TimetableFilter): Single<SJAPITimetable> =
        travelsApiService.getTimetable(timetableToken, filter.filterParameter)

    override fun createSearchData(parameter: TimetableSearchDataParameter): Single<SJAPISearchData> =
        travelsApiService.createSearchData(parameter)
}
