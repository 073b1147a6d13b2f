/*
 * Declares reactive calls that fetch a train's timetable by number and date and check
 * availability.
 */
package se.sj.android.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TrainTimetable

interface TrafficInfoApi {
    fun getTrainTimetable(announcedTrainNumber: String, date: String): Single<Result<TrainTimetable>>
    fun isUp(): Observable<Boolean>
}
