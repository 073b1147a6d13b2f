/*
 * Builds the traffic station picker's list from the model's streams and the user's search text,
 * and pushes each result to the view while the presenter is started. On each start, location,
 * login state, subscriptions, favourites and stations are combined. Every new combination restarts
 * a rate-limited search over the filter text, and scan folds each filter into an Output so that a
 * longer query can narrow the previous match. An empty filter shows favourites, nearby and popular
 * stations, and a positive integer is treated as a train number. Any other text is matched against
 * station names, falling back to fuzzy matching, and all subscriptions are disposed on stop.
 */
package se.sj.android.traffic.stationpicker

import android.location.Location
import androidx.collection.ArraySet
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.rateLimit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.objects.Station
import se.sj.android.extensions.distanceTo
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.stationpicker.StationFilterer

class TrafficStationPickerPresenterImpl @Inject constructor(
    model: TrafficStationPickerModel,
) : BasePresenter<TrafficStationPickerView, TrafficStationPickerModel>(model), TrafficStationPickerPresenter {

    /**
     * Holds the trimmed search text and starts at "", so the no-filter sections appear before the
     * user types.
     */
    private val filter = BehaviorSubject.createDefault("")
    /**
     * Starts Empty so combineLatest can emit before any fix arrives; while it stays empty there is
     * no nearby section.
     */
    private val locationSubject = BehaviorSubject.createDefault<Optional<Location>>(Optional.Empty)

    /**
     * The predicate admits only non-zone stations with traffic info, and the same filterer serves
     * the nearby, name and fuzzy searches.
     */
    private val filterer = StationFilterer {
        !it.isZone && it.hasTrafficInfo()
    }

    override fun setFilter(filter: String) {
        // Trimming makes whitespace-only text empty, which shows the no-filter data, and it makes
        // "abc " search the same as "abc".
        this.filter.onNext(filter.trim())
    }

    override fun setLocation(location: Location) {
        locationSubject.onNext(Optional.Present(location))
    }

    override fun removeTrainFromFavourites(trainNumber: String) {
        model.removeTrainFromFavourites(trainNumber)
    }

    override fun addTrainToFavourites(trainNumber: String) {
        model.addTrainToFavourites(trainNumber)
    }

    override fun removeStationFromFavourites(id: String) {
        model.removeStationFromFavourites(id)
    }

    override fun addStationToFavourites(id: String) {
        model.addStationToFavourites(id)
    }

    override fun onStart() {
        super.onStart()

        // Compares only coordinates, so a new fix at the same position does not rebuild the list;
        // Empty followed by Empty compares null with null and is dropped.
        val locationObservable = locationSubject
                .distinctUntilChanged { previous, current -> previous.value?.latitude == current.value?.latitude && previous.value?.longitude == current.value?.longitude }

        // combineLatest emits nothing until every one of these six sources has emitted at least
        // once.
        val stations = Observable.combineLatest(
                locationObservable,
                model.isLoggedInObservable,
                model.subscriptionsObservable,
                model.favouriteStationIdsObservable,
                model.favouriteTrainNumbersObservable,
                model.stationsObservable
        ) { location, isLoggedIn, subscriptions, stationIds, favTrainNumbers, stations ->
            CalculationInput(
                    location.value,
                    isLoggedIn,
                    subscriptions,
                    stationIds,
                    favTrainNumbers,
                    stations
            )
        }

        // switchMap drops the running search whenever any input changes, and the new inner stream
        // resubscribes to the filter BehaviorSubject, which replays the current text. The scan
        // seed NoOutput is filtered out, and getData receives the current favourites.
        stations
                .switchMap { input ->
                    filter.rateLimit(
                            300,
                            TimeUnit.MILLISECONDS,
                            Schedulers.computation()
                    ).scan<Output>(Output.NoOutput) { previousSearch: Output, filter: String ->
                        when {
                            // An empty filter ignores previousSearch, so the search that follows
                            // starts over with a full station search.
                            filter.isEmpty() -> createNoFilterData(input)
                            else -> createFilterData(input.stations, previousSearch, filter)
                        }
                    }
                            .filter { it != Output.NoOutput }
                            .map { it.getData(input.favouriteStationIds, input.favouriteTrainNumbers) }
                }
                .ensureObserveOnMain()
                .subscribe(
                        view::onDataUpdated,
                        ErrorUtils::onRxError
                )
                .disposeWith(onStopDisposer)

        // The banner stream is separate from the list, so a banner update does not rebuild the
        // list.
        model
                .trafficInfoIsDownBanner
                .ensureObserveOnMain()
                .subscribe(
                        view::onTrafficInfoStatusChanged,
                        ErrorUtils::onRxError
                )
                .disposeWith(onStopDisposer)
    }

    private fun createNoFilterData(input: CalculationInput): Output {
        val (location, isLoggedIn, subscriptions, favouriteStationIds, favouriteTrainNumbers, stations) = input

        // Favourite trains
        val trains = favouriteTrainNumbers
                .mapTo(TreeSet()) {
                    // mapTo(TreeSet()) keeps the items sorted and drops any that compare as equal.
                    TrafficTrainItem(
                            trainNumber = it,
                            isFavourite = true
                    )
                }

        // Favourite stations
        val favouriteStations = favouriteStationIds
                .mapNotNullTo(TreeSet()) { id ->
                    stations
                            .findStationById(id)
                            ?.asTrafficStationItem(isFavourite = true)
                }

        // Stations near current location with traffic info, excluding favourites
        val nearbyStations = location
                ?.let { location ->
                    filterer
                            .findLocationsNear(
                                    stations.stations,
                                    location,
                                    NUM_NEARBY_STATIONS
                            ) {
                                // Excludes favourites so that they are not listed twice. A null
                                // result from findLocationsNear becomes an empty list.
                                !favouriteStationIds.contains(it.sjApiId())
                            }
                            ?.map { station ->
                                station.asTrafficStationItem(
                                        isFavourite = false,
                                        distance = location.distanceTo(station.location()!!)
                                )
                            }
                }
                ?: emptyList()

        // Stations of choice with traffic info, excluding favourites and near by stations
        val stationIds = ArraySet<String>(favouriteStationIds.size + nearbyStations.size)
                .apply {
                    // Collects the ids already shown so that popular stations repeat none of them.
                    addAll(favouriteStationIds)
                    nearbyStations.forEach { add(it.id) }
                }
        // Applies the same zone and traffic-info rule as the filterer's predicate.
        val stationsOfChoice = stations.popularStations
                .asSequence()
                .filter { !it.isZone && it.hasTrafficInfo() && !stationIds.contains(it.sjApiId()) }
                .map { it.asTrafficStationItem() }
                .toList()

        val routeSubscriptions = if (isLoggedIn) {
            RouteSubscriptionsSection.RouteSubscriptions(subscriptions.map(::TrafficRouteSubscriptionItem))
        } else {
            RouteSubscriptionsSection.NotLoggedIn
        }

        // Favourite trains come first, followed by favourite stations.
        return Output.NoFilter(
                TrafficStationData.NoFilter(
                        routeSubscriptions = routeSubscriptions,
                        favourites = (trains.asSequence() + favouriteStations.asSequence())
                                .toCollection(ArrayList(trains.size + favouriteStations.size)),
                        nearby = nearbyStations,
                        other = stationsOfChoice
                )
        )
    }

    private fun createFilterData(
            stations: Stations,
            previousSearch: Output,
            filter: String
    ): Output {
        // "123" gives TrainDetails("123"), while "0", "-5" and "12a" go on to the station search.
        val trainNumber = filter.toIntOrNull()
        if (trainNumber != null && trainNumber > 0) {
            return Output.TrainDetails(filter)
        }

        // If "ab" matched and the filter is now "abc", only the earlier results are searched
        // again. Going back to "a" fails startsWith, and after a FuzzyMatch or NoMatches result
        // the next filter runs a full search.
        val stationResults = if (previousSearch is Output.Matched && filter.startsWith(previousSearch.filter, ignoreCase = true)) {
            filterer.filterFilterResults(previousSearch.result, filter)
        } else {
            filterer.filterLocations(stations.stations, filter)
        }

        if (stationResults.isNotEmpty()) {
            return Output.Matched(
                    filter = filter,
                    result = stationResults
            )
        }

        // Fuzzy matching runs only when plain matching found nothing, and NoMatches keeps the
        // filter text.
        val fuzzyResults = filterer.filterFuzzyLocations(stations.stations, filter)
        return if (fuzzyResults.isEmpty()) Output.NoMatches(filter) else Output.FuzzyMatch(fuzzyResults)
    }

    private companion object {
        /**
         * The largest number of nearby stations listed.
         */
        const val NUM_NEARBY_STATIONS = 3
    }
}

/**
 * The !! throws if a station has no sjApiId. Distance is set only for nearby stations.
 */
private fun Station.asTrafficStationItem(
        isFavourite: Boolean = false,
        distance: Float? = null
) = TrafficStationItem(
        id = sjApiId()!!,
        locationCode = sjmg()?.locationCode(),
        name = name(),
        hasTrafficInfo = hasTrafficInfo(),
        isFavourite = isFavourite,
        distance = distance
)
