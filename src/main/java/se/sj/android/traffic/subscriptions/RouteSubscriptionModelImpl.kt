/*
 * Wraps the traffic model so that each station timetable it hands out keeps only the trains that
 * match the route subscription for the injected server id. The rest of TrafficModel is forwarded
 * to the wrapped model, by delegation and by a few explicit overrides. One shared subscription
 * stream drives the filtering, so timetable streams emit again whenever the subscription changes.
 * Nothing is emitted while no subscription is present.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.toMaybe
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.RouteSubscription
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.traffic.FetchedStationTimetable
import se.sj.android.traffic.StationTimetableKey
import se.sj.android.traffic.TrafficModel
import se.sj.android.traffic.TrafficModelImpl
import se.sj.android.util.RxUtils
import javax.inject.Inject
import javax.inject.Named

class RouteSubscriptionModelImpl @Inject constructor(
        @param:Named("ServerId") private val serverId: String,
        private val trafficModel: TrafficModelImpl,
        private val routeSubscriptionsRepository: RouteSubscriptionRepository
) : RouteSubscriptionModel, TrafficModel by trafficModel {

    /**
     * Built on first access and then shared: replay(1) hands late subscribers the latest
     * subscription, and refCount keeps one repository connection while anyone listens.
     */
    private val lazyRouteSubscriptionObservable by lazy {
        routeSubscriptionsRepository
                .observeRouteSubscription(serverId)
                .replay(1)
                .refCount()
    }

    override val routeSubscriptionObservable: Observable<Optional<RouteSubscription>>
        get() = lazyRouteSubscriptionObservable

    /**
     * Fire-and-forget: the caller gets no completion signal, and errors go only to
     * ErrorUtils.onRxError.
     */
    override fun markMessagesReadForSubscription() {
        RxUtils.fireAndForget(
                routeSubscriptionsRepository.markMessagesReadForSubscription(serverId),
                ErrorUtils::onRxError
        )
    }

    /**
     * switchMap drops the filtering of an older timetable once a newer one arrives, so only the
     * latest timetable is filtered against each subscription change.
     */
    override fun getStationTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable> = trafficModel
            .getStationTimetable(key)
            .switchMap { it.filterApplicable() }

    /**
     * An empty cache gives an empty Optional at once. A cached timetable uses only its first
     * filtered result, so the Single waits until a subscription is present.
     */
    override fun getCachedStationTimetable(key: StationTimetableKey): Single<Optional<FetchedStationTimetable>> = trafficModel
            .getCachedStationTimetable(key)
            .flatMap { cachedTt ->
                cachedTt.value
                        ?.filterApplicable()
                        ?.map { Optional.of(it) }
                        ?.firstOrError()
                        ?: Single.just(Optional.empty())
            }

    /**
     * Empty Optionals from the subscription stream become empty Maybes and are skipped. Departures
     * and arrivals are filtered separately, and copy replaces only stationTimetable.
     */
    private fun FetchedStationTimetable.filterApplicable(): Observable<FetchedStationTimetable> = routeSubscriptionObservable
            .flatMapMaybe { it.value.toMaybe() }
            .map { rs ->
                stationTimetable.withDeparturesAndArrivals(
                        rs.filter(stationTimetable.departures()),
                        rs.filter(stationTimetable.arrivals())
                )
            }
            .map { this.copy(stationTimetable = it) }

    // Keeps the trains matching the subscription; an ImmutableList is returned as is when nothing is removed.
    private fun RouteSubscription.filter(trains: Collection<SJMGTrain>):ImmutableList<SJMGTrain> = with(trains) {
        // A single train is kept or dropped by itself. Larger lists take one of two paths,
        // depending on whether they are already an ImmutableList.
        when (size) {
            0 -> ImmutableList.of()
            1 -> if (trainMatches(first())) trains.toImmutableList() else ImmutableList.of()
            else -> {
                // builder stays null while every element so far matches. It is created at the
                // first mismatch at index i and seeded with elements 0 until i. Example: [A, B, C]
                // where only B fails gives [A] at i = 1, then C is added, giving [A, C].
                var builder: ImmutableList.Builder<SJMGTrain>? = null
                if (this is ImmutableList) {
                    for (i in indices) {
                        val element = get(i)
                        if (trainMatches(element)) {
                            builder?.add(element)
                        } else {
                            if (builder == null) {
                                // At least one element is dropped here, so size - 1 is enough
                                // capacity.
                                builder = ImmutableList.builder<SJMGTrain>(size - 1)
                                        .addAll(subList(0, i))
                            }
                        }
                    }
                    // A null builder means that every train matched, so the input list is returned
                    // without copying.
                    builder?.build() ?: this
                } else {
                    // Any other collection is always copied into a new ImmutableList.
                    ImmutableList.builder<SJMGTrain>(size)
                            .apply {
                                for (element in trains) {
                                    if (trainMatches(element)) {
                                        add(element)
                                    }
                                }
                            }
                            .build()
                }
            }
        }
    }

    /**
     * Only the local time of the scheduled time is compared, so the date is ignored. The train
     * number must also be absent from excludedTrains.
     */
    private fun RouteSubscription.trainMatches(train: SJMGTrain) = times.contains(train.time().scheduledTime().toLocalTime()) &&
            train.trainNumber() !in excludedTrains

    /**
     * These members forward unchanged, so only the timetable getters differ from the wrapped
     * model.
     */
    override val trafficInfoFutureDays: Long get() = trafficModel.trafficInfoFutureDays

    override val trafficInfoIsDownBanner: Single<Optional<InformationBanner>> get() = trafficModel.trafficInfoIsDownBanner

    override val isTrafficInfoUp: Observable<Boolean> get() = trafficModel.isTrafficInfoUp

    override fun observeStations(): Observable<Stations> = trafficModel.observeStations()

}
