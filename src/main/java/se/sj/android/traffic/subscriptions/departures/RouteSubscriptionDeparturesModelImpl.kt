/*
 * Builds the departure rows for a route subscription from station data and the traffic timetable
 * API. Both station streams look up the parameter's station ids in the latest station list. Their
 * location codes are paired, and each new pair restarts the timetable fetch. For each subscribed
 * weekday, the next date falling on that day is queried, and departures outside the time window
 * are dropped. Results from all dates are merged and grouped by train number into one row per
 * train, sorted, and delivered on the main thread.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.common.dagger.FragmentScope

import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

import java.time.LocalDate
import java.util.EnumSet

import javax.inject.Inject

import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.api.objects.formatTrainDescription
import se.sj.android.api.services.TrafficApiService
import se.sj.android.extensions.findNextDayOfWeek
import se.sj.android.extensions.observeOnMain
import se.sj.android.api.objects.Station
import java.time.DayOfWeek

@FragmentScope
internal class RouteSubscriptionDeparturesModelImpl @Inject constructor(
    private val parameter: RouteSubscriptionDeparturesParameter,
    private val travelData: TravelData,
    private val trafficApiService: TrafficApiService,
) : RouteSubscriptionDeparturesModel {
    /**
     * The getter builds a new mapped stream on every access, so each caller, including
     * timetableObservable, gets its own subscription to travelData.stations.
     */
    override val fromStationObservable: Observable<Station> get() = travelData.stations.map {
        it.findStationById(parameter.fromStationId)
    }
    override val toStationObservable: Observable<Station> get() = travelData.stations.map {
        it.findStationById(parameter.toStationId)
    }

    /**
     * sjmgOrFail is called on both stations before their location codes are read.
     * distinctUntilChanged keeps a re-emitted station list with the same codes from triggering a
     * refetch. LocalDate.now() is read again whenever a new code pair arrives. toList emits only
     * after every date's request completes, so one failed request fails the whole emission.
     */
    override val timetableObservable: Observable<List<RouteSubscriptionDeparture>>
        get() = Observable.combineLatest(
            fromStationObservable,
            toStationObservable,
        ) { fromStation, toStation -> fromStation.sjmgOrFail().locationCode() to toStation.sjmgOrFail().locationCode() }
            .distinctUntilChanged()
            .switchMap { (fromStationId, toStationId) ->
                // First fetch the departures for each of the specified weekdays and filter out
                // departures outside of the specified time range.
                parameter.weekdays
                    .map { weekday -> LocalDate.now().findNextDayOfWeek(weekday) }
                    .toObservable()
                    .flatMap { date ->
                        trafficApiService
                            .getStationTimetable(fromStationId, toStationId, date)
                            .map { timetable ->
                                timetable
                                    .departures()
                                    .filter { departure ->
                                        val departureTime = departure.time().scheduledTime().toLocalTime()
                                        // Both bounds are inclusive: with fromTime 07:00 and
                                        // toTime 09:00, departures scheduled at exactly 07:00 or
                                        // 09:00 are kept.
                                        departureTime >= parameter.fromTime && departureTime <= parameter.toTime
                                    }
                            }
                            .map { it.toList() }
                    }
                    .toList()
                    .map { it.flatten() }
                    .toObservable()
                    .map { departures: List<SJMGTrain> ->
                        // Group all departures with the same train number together.
                        val trainNumberToDepartures = departures.groupBy(SJMGTrain::trainNumber)
                        // Grouping by train number merges the same train across dates. If train
                        // 537 appears on both the Monday and Friday dates, it becomes one row with
                        // weekdays {MONDAY, FRIDAY}.
                        trainNumberToDepartures.values.map rowMapper@{ trainDepartures ->
                            // Create a RouteSubscriptionDeparture for each train found.
                            // The time and text should be the same for each departure, so take
                            // these values from the first one.
                            val trainDeparture = trainDepartures.first()
                            // The time, destination and description come only from the first
                            // departure in the group, so differences on other days are not shown.
                            val time = trainDeparture.time().scheduledTime().toLocalTime()
                            val toStationName = trainDeparture.toStationName()
                            val trainNumber = trainDeparture.trainNumber()
                            val trainDescription = formatTrainDescription(
                                trainDeparture.producerDescription(),
                                trainDeparture.productDescription(),
                            )
                            // Weekdays are taken from each departure's own date, so the set lists
                            // only days on which the train appeared in a fetched timetable.
                            val weekdays = trainDepartures.mapTo(EnumSet.noneOf(DayOfWeek::class.java)) { it.date().dayOfWeek }
                            // The final order comes from RouteSubscriptionDeparture's natural
                            // ordering via sorted().
                            RouteSubscriptionDeparture(
                                time,
                                toStationName,
                                trainNumber,
                                trainDescription,
                                weekdays.toImmutableEnumSet(),
                            )
                        }.sorted()
                    }
            }
            .observeOnMain()
}
