/*
 * Declares the RxJava-based data operations for the route subscription details screen. They cover
 * station timetables streamed per key and subscription lookups by server id, alone or paired with
 * station data. They also cover writes that create, update or delete a subscription, plus a single
 * suggested top station.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair
import se.sj.android.api.Stations
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.Station
import se.sj.android.repositories.RouteSubscription
import se.sj.android.traffic.FetchedStationTimetable
import se.sj.android.traffic.StationTimetableKey

interface RouteSubscriptionDetailsModel : PresenterModel {
    fun observeStationTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable>

    fun getRouteSubscription(serverId: String): Maybe<RouteSubscription>

    fun observeSubscriptionWithStations(serverId: String): Observable<Pair<RouteSubscription, Stations>>

    /**
     * Takes no server id, so which subscription it yields is decided by the implementing class.
     */
    val routeSubscription: Maybe<RouteSubscription>

    fun createRouteSubscription(parameter: RouteSubscriptionParameter): Single<String>

    fun updateRouteSubscription(parameter: RouteSubscriptionParameter): Completable

    /**
     * Like routeSubscription, takes no id, so the subscription it deletes is chosen by the
     * implementation rather than the caller.
     */
    fun deleteRouteSubscription(): Completable

    val topLocationSuggestion: Single<Station>
}
