/*
 * Declares the data a train-details presenter reads: reactive streams for stations, traffic-info
 * status and its banner, and one train's timetable, plus a one-shot lookup of the previous day's
 * run and a configured count of future days.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import se.sj.android.api.Stations
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.traffic.models.TrainTimetableResult

interface TrainDetailsModel : PresenterModel {

    fun getTrafficInfoIsDownBanner(): Observable<Optional<InformationBanner>>

    fun getStations(): Observable<Stations>

    fun observeTrainTimetable(key: TrainTimetableKey): Observable<TrainTimetableResult>

    fun getTrafficInfoFutureDays(): Long

    fun getYesterdaysTimetable(currentTimetable : TrainTimetable): Maybe<TrainTimetable>

    fun isTrafficInfoUp(): Observable<Boolean>

    /**
     * Carried inside a timetable result when the requested date lies beyond the allowed future
     * window.
     */
    class TimetableNotYetAvailableError : Exception()

    /**
     * Carried inside a timetable result when the requested date lies before the allowed past
     * window.
     */
    class TimetableNotAvailableAnymoreError : Exception()
}
