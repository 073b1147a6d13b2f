/*
 * Builds station suggestions for a station picker from the station list and the device location,
 * through one cached computation stream. Location fixes pass on only when presence changes or the
 * device moves over 1000 meters. They are then joined with the stations and rate limited to one
 * input per second. Each input is computed off the main thread into a CalculationOutput holding
 * ranked top stations and up to three nearby ones. That output is replayed to every subscriber, so
 * warmUpCache and the public observer share one calculation. Per-call methods then re-rank it with
 * weights from WeightCalculator, apply caller filters and deliver on the main thread.
 */
package se.sj.android.repositories

import android.location.Location
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.rateLimit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.extensions.observeOnComputation
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.sortWith
import se.sj.android.preferences.Preferences
import se.sj.android.stationpicker.StationFilterer
import se.sj.android.util.LocationManager
import se.sj.android.util.LocationUtils

private const val MAX_NEARBY_STATIONS = 3
private const val MAX_TICKET_SUGGESTIONS = 3
/**
 * 365 days expressed in milliseconds, which is 31,536,000,000.
 */
internal val cutOffTime = TimeUnit.MILLISECONDS.convert(365, TimeUnit.DAYS)

/**
 * Repository for determining different suggestions for recently used, used together with
 * and close to user locations.
 */
@Singleton
class LocationSuggestionsRepositoryImpl @Inject constructor(
    private val travelData: TravelData,
    private val locationManager: LocationManager,
    private val preferences: Preferences,
) : LocationSuggestionsRepository {
    // Built with a bookability predicate and used for the nearest-station lookups in calculate and
    // findTopSuggestions.
    private val stationFilterer = StationFilterer { it.isBookable() }

    // Built lazily on first access. replay(1).autoConnect() starts the upstream at the first
    // subscriber and hands the latest output to later subscribers without recomputing it.
    private val calculationOutput: Observable<CalculationOutput> by lazy {
        val stations: Observable<Stations> = travelData.stations

        // scan keeps the previous fix unless either side is absent or they are more than 1000
        // meters apart. For example, two fixes 400 meters apart re-emit the old one, and
        // distinctUntilChanged then drops that repeat.
        val location = locationManager.observeLocation()
            // Rate limit the location emissions to 1 emission per 1000 meters
            .scan { oldOptional, newOptional ->
                if ((oldOptional !is Optional.Present) || (newOptional !is Optional.Present) || (oldOptional.value!!.distanceTo(newOptional.value!!) > 1000)) {
                    newOptional
                } else {
                    oldOptional
                }
            }
            .distinctUntilChanged()

        // combineLatest emits only after both streams have emitted once. An absent location
        // becomes a null location in CalculationInput.
        val input = Observable.combineLatest(stations, location) { s, l -> CalculationInput(s, l.value) }
            .rateLimit(1, TimeUnit.SECONDS, Schedulers.computation())

        // switchMapSingle drops an unfinished calculation when a newer input arrives, so only the
        // latest input produces output.
        return@lazy input
            .switchMapSingle(::calculate)
            .replay(1)
            .autoConnect()
    }

    // Picks the first valid station from the weighted top ordering, falls back to the popular
    // stations, and otherwise fails the stream with IllegalStateException. For example, if the
    // arrival station is top[0], then top[1] is returned.
    override fun observeTopDepartureLocationSuggestion(
        selectedArrivalStationId: String?,
        filter: (Station) -> Boolean,
    ): Observable<Station> =
        calculationOutput
            .observeOnComputation()
            .map { output ->
                fun isValid(station: Station) = station.sjApiId() != selectedArrivalStationId && filter(station)
                calculateTopDepartureSuggestions(output, selectedArrivalStationId).firstOrNull(::isValid)
                    ?: output.input.stations.popularStations.firstOrNull(::isValid)
                    ?: error("Could not find a top station")
            }
            .observeOnMain()

    // Errors are reported through ErrorUtils and then completed, so the bare subscribe() call has
    // no error left to handle. take(1) ends the subscription after the first output.
    override fun warmUpCache() {
        calculationOutput
            // Subscribe once so that the calculations are performed and cached; the result is discarded.
            .take(1)
            .ignoreElements()
            .doOnError(ErrorUtils::onRxError)
            .onErrorComplete()
            .subscribe()
    }

    // Receive a list of location suggestions.
    private fun observeLocationSuggestions(
        isDeparture: Boolean,
        selectedStationId: String?,
        filter: (Station) -> Boolean,
    ): Observable<LocationSuggestions> =
        calculationOutput
            .observeOnComputation()
            .map { output ->
                fun isValid(station: Station) = station.sjApiId() != selectedStationId && filter(station)

                // Nearby stations are offered only for departures.
                val nearbySuggestions = if (isDeparture) {
                    output.near.filter(::isValid)
                } else {
                    emptyList()
                }

                // Without a selected station, the first top station's id is used instead. This
                // throws NoSuchElementException if top is empty.
                val ticketLocationSuggestions = calculateTicketSuggestions(
                    output,
                    isDeparture,
                    selectedStationId ?: output.top.first().sjApiId(),
                    filter,
                )

                // Dedupe nearby and trips suggestions
                val uniqueTicketSuggestions = ticketLocationSuggestions
                    .asSequence()
                    .filter { !nearbySuggestions.contains(it) }
                    .take(MAX_TICKET_SUGGESTIONS)
                    .toList()

                // The remaining list is the popular stations, minus the selected and filtered-out
                // ones and anything already shown as nearby or ticket suggestions.
                val topSuggestions = output.input.stations.popularStations
                    // Omit the nearby and trips suggestions
                    .filter { isValid(it) && !nearbySuggestions.contains(it) && !uniqueTicketSuggestions.contains(it) }

                LocationSuggestions(
                    near = nearbySuggestions,
                    other = topSuggestions,
                )
            }
            .observeOnMain()

    // Maps the weight keys to stations through stationsById, drops ids with no station, applies
    // the filter, and then orders the result by weight. The list is presized to the number of
    // weights.
    private fun calculateTicketSuggestions(
        output: CalculationOutput,
        isDeparture: Boolean,
        selectedId: String?,
        filter: (Station) -> Boolean,
    ): List<Station> {
        val calculator = WeightCalculator()
        calculator.calculate(isDeparture, selectedId)

        val suggestions = calculator.weights.keys
            .asSequence()
            .mapNotNull { output.input.stations.stationsById[it] }
            .filter(filter)
            .toCollection(ArrayList(calculator.weights.size))

        suggestions.sortWith(WeightComparator(calculator.weights))
        return suggestions
    }

    // Both Singles subscribe on the computation scheduler, so they can run in parallel. zip waits
    // for both before building the output.
    private fun calculate(input: CalculationInput): Single<CalculationOutput> {
        fun Collection<Station>.findLocationsNear(location: Location, maxCount: Int): List<Station> =
            stationFilterer.findLocationsNear(this, location, maxCount) { !it.isZone }

        val calculateTopSuggestions = Single
            .fromCallable { calculateTopSuggestions(input) }
            .subscribeOn(Schedulers.computation())

        val calculateNearbySuggestions = Single
            .fromCallable {
                // With no location, the nearby list is empty.
                input.location?.let {
                    input.stations.stations.findLocationsNear(it, MAX_NEARBY_STATIONS)
                } ?: emptyList()
            }
            .subscribeOn(Schedulers.computation())

        return Single.zip(
            calculateTopSuggestions,
            calculateNearbySuggestions,
        ) { topSuggestions, closestSuggestions ->
            CalculationOutput(input, topSuggestions, closestSuggestions)
        }
    }

    // When there are no weights, only the popularity ordering is applied.
    private fun calculateTopDepartureSuggestions(
        output: CalculationOutput,
        selectedId: String?,
    ): List<Station> {
        val calculator = WeightCalculator()
        calculator.calculate(true, selectedId)

        val comparators = ArrayList<Comparator<Station>>(2)
        if (calculator.weights.isNotEmpty()) {
            comparators.add(WeightComparator(calculator.weights))
        }
        comparators.add(PopularityComparator)

        // The list is copied because output.top is shared through the replayed stream. Sorting it
        // in place would reorder it for every other subscriber.
        val suggestions = output.top.toMutableList()
        suggestions.sortWith(comparators)
        return suggestions
    }

    // With a location, candidates are narrowed to a search radius and distance is added as the
    // last comparator. Without one, every station is sorted.
    private fun calculateTopSuggestions(input: CalculationInput): List<Station> {
        val weights = calculateWeights(input)

        val stations = input.stations.stations
        val comparators = ArrayList<Comparator<Station>>(3)
        val location = input.location
        val onlyPopular = false

        if (weights.isNotEmpty()) {
            comparators.add(WeightComparator(weights))
        }
        comparators.add(PopularityComparator)
        val topSuggestions: MutableList<Station>
        if (location != null) {
            topSuggestions = findTopSuggestions(stations, location, onlyPopular)
            comparators.add(DistanceComparator(location))
        } else {
            topSuggestions = ArrayList(stations)
        }

        topSuggestions.sortWith(comparators)
        return topSuggestions
    }

    private fun calculateWeights(input: CalculationInput): Map<String, LocationWeight> {
        val calculator = WeightCalculator()
        calculator.calculate(true, null)
        if (calculator.weights.isEmpty()) {
            return emptyMap()
        }
        return calculator.weights
    }

    private fun findTopSuggestions(
        locations: Collection<Station>,
        location: Location,
        onlyPopular: Boolean,
    ): ArrayList<Station> {
        // If no nearby station is found, the result is empty. closestStation.location() is assumed
        // non-null.
        val closestStation = stationFilterer.findLocationNear(locations, location) ?: return ArrayList()

        // The search radius is double the distance to the closest station or 20 km,
        // whichever is larger.
        val distanceLimit = max(2 * LocationUtils.distance(location, closestStation.location()!!), 20_000F)
        // For example, a closest station 15 km away gives a 30 km limit, while one 5 km away gives
        // 20 km.
        val topSuggestions = ArrayList<Station>()
        for (station in locations) {
            if (onlyPopular && !station.isPopular) {
                continue
            }

            // Stations without a location can't be measured, so they are skipped.
            if (station.location() == null) {
                continue
            }

            if (LocationUtils.distance(location, station.location()!!) <= distanceLimit) {
                topSuggestions.add(station)
            }
        }

        // If nothing falls inside the radius, every given location is returned instead.
        return if (topSuggestions.isEmpty()) ArrayList(locations) else topSuggestions
    }
}
