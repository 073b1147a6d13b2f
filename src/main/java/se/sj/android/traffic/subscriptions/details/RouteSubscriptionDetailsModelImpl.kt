// Written for the build: the details screen's model, from its factory, component and the RouteSubscriptionDetailsModel contract.
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.rxjava.util.toMaybe
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Named
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.Station
import se.sj.android.repositories.FragmentScopedLocationSuggestionsRepository
import se.sj.android.repositories.RouteSubscription
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.traffic.FetchedStationTimetable
import se.sj.android.traffic.StationTimetableKey

/**
 * Thin model over the repositories. The server id is lazy and is read only when routeSubscription
 * or deleteRouteSubscription runs, not when the model is built.
 */
@FragmentScope
class RouteSubscriptionDetailsModelImpl @Inject constructor(
    private val routeSubscriptionRepository: RouteSubscriptionRepository,
    private val travelData: TravelData,
    private val trafficRepository: TrafficRepository,
    private val locationSuggestionsRepository: FragmentScopedLocationSuggestionsRepository,
    @param:Named("ServerId") private val serverId: Lazy<String?>,
) : RouteSubscriptionDetailsModel {

    /**
     * Each timetable emission is paired with the current instant as its fetch time.
     */
    override fun observeStationTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable> =
        trafficRepository
            .observeStationTimetable(key.locationCode(), key.filterLocationCode(), key.date())
            .map { FetchedStationTimetable(it, Instant.now()) }

    /**
     * Takes only the first emission of the subscription stream and converts its value with
     * toMaybe, so later changes to the subscription are not seen.
     */
    override fun getRouteSubscription(serverId: String): Maybe<RouteSubscription> =
        routeSubscriptionRepository
            .observeRouteSubscription(serverId)
            .firstElement()
            .flatMap { it.value.toMaybe() }

    /**
     * Emits only after both the subscription and the stations have emitted, then again whenever
     * either changes. Subscription emissions whose value yields no element are skipped.
     */
    override fun observeSubscriptionWithStations(serverId: String): Observable<Pair<RouteSubscription, Stations>> =
        Observable.combineLatest(
            routeSubscriptionRepository.observeRouteSubscription(serverId).flatMapMaybe { it.value.toMaybe() },
            travelData.stations,
        ) { routeSubscription, stations -> routeSubscription to stations }

    /**
     * Empty when the screen creates a new subscription (no server id).
     */
    override val routeSubscription: Maybe<RouteSubscription>
        get() = serverId.get()?.let { getRouteSubscription(it) } ?: Maybe.empty()

    override fun createRouteSubscription(parameter: RouteSubscriptionParameter): Single<String> =
        routeSubscriptionRepository.createRouteSubscription(parameter)

    override fun updateRouteSubscription(parameter: RouteSubscriptionParameter): Completable =
        routeSubscriptionRepository.updateRouteSubscription(parameter)

    /**
     * Deferred so that the server id is read when the Completable is subscribed, and it must be
     * non-null at that moment.
     */
    override fun deleteRouteSubscription(): Completable =
        Completable.defer { routeSubscriptionRepository.deleteRouteSubscription(serverId.get()!!) }

    /**
     * Gives the first suggestion only; firstOrError fails with NoSuchElementException if the
     * stream completes without one.
     */
    override val topLocationSuggestion: Single<Station>
        get() = locationSuggestionsRepository.observeTopDepartureLocationSuggestion(null).firstOrError()
}
