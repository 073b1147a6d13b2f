/*
 * Declares the traffic data source: live and cached station timetables, the station list, whether
 * traffic info is up, the banner for when it is down, and how many days ahead traffic info
 * reaches.
 */
package se.sj.android.traffic

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.Stations
import se.sj.android.informationbanner.InformationBanner

interface TrafficModel : PresenterModel {

    fun getStationTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable>

    fun observeStations(): Observable<Stations>

    fun getCachedStationTimetable(key: StationTimetableKey): Single<Optional<FetchedStationTimetable>>

    val trafficInfoFutureDays: Long
    val isTrafficInfoUp: Observable<Boolean>

    val trafficInfoIsDownBanner: Single<Optional<InformationBanner>>
}
