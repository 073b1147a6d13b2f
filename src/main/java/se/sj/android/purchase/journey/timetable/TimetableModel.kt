/*
 * Declares the presenter model's data operations: fetching a timetable by token with a filter, and
 * creating search data, each delivered as a single asynchronous result.
 */
package se.sj.android.purchase.journey.timetable

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.purchase2.timetable.TimetableFilter

interface TimetableModel : PresenterModel {
    fun getTimetable(timetableToken: String, filter: TimetableFilter): Single<SJAPITimetable>
    fun createSearchData(parameter: TimetableSearchDataParameter): Single<SJAPISearchData>
}
