/*
 * Computes departure-station suggestions from the station list and the user's location. Location
 * updates become a stream that only moves on after a large jump. That stream is combined with the
 * stations and throttled, and each input is turned into a sorted top list plus a short nearby
 * list, both computed on the computation scheduler. The latest result is cached in one replayed
 * stream that every caller shares. warmUpCache starts that stream early, and
 * observeTopDepartureLocationSuggestion re-sorts its top list on each call and picks the first
 * station that passes the caller's checks.
 */
package se.sj.android.repositories

import android.location.Location

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.rateLimit

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.rx2.asObservable

import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.extensions.observeOnComputation
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.sortWith
import se.sj.android.preferences.Preferences
import se.sj.android.stationpicker.StationFilterer
import se.sj.android.util.LocationUtils
import se.sj.android.util.NewFragmentScopedLocationManager

import timber.log.Timber

/**
 * Upper bound passed to findLocationsNear when building the nearby list.
 */
private const val MAX_NEARBY_STATIONS = 3
private const val MAX_TICKET_SUGGESTIONS = 3

@FragmentScope
class FragmentScopedLocationSuggestionsRepository @Inject constructor(
    private val travelData: TravelData,
    private val locationManager: NewFragmentScopedLocationManager,
    private val preferences: Preferences,
) : LocationSuggestionsRepository {

    /**
     * Built with the isBookable predicate and used both for the nearest-station lookup and for the
     * nearby list.
     */
    private val stationFilterer: StationFilterer = StationFilterer { it.isBookable }

    /**
     * Built on first access and then shared: replay(1).autoConnect() connects upstream for the
     * first subscriber, stays connected, and hands every later subscriber the last output at once.
     */
    private val calculationOutput: Observable<CalculationOutput> by lazy {
        val stations = travelData.stations
        // Only switch to a new location once it is more than 1 km away from the previous one
        val locations = locationManager.observeLocation()
            .asObservable()
            .map<Optional<Location>> { location -> Optional.Present(location) }
            .startWith(Optional.empty())
            .scan { prevLocationOptional, newLocationOptional ->
                if ((prevLocationOptional is Optional.Present)
                    && (newLocationOptional is Optional.Present)
                    && !(prevLocationOptional.value!!.distanceTo(newLocationOptional.value!!) > 1000f)
                ) {
                    // Present followed by Present within 1000 m keeps the earlier fix; a move of
                    // 800 m, for example, is ignored. distinctUntilChanged below then drops the
                    // repeated value, so nothing is recalculated.
                    return@scan prevLocationOptional
                } else {
                    // Reached for the initial empty value, for the first real fix after it, and
                    // for any jump beyond 1000 m.
                    return@scan newLocationOptional
                }
            }
            .distinctUntilChanged()
        // combineLatest needs a value from both sides, and the startWith(empty) above lets the
        // first calculation run with a null location before any fix arrives. switchMapSingle drops
        // a calculation that is still running when a newer input arrives.
        Observable
            .combineLatest(stations, locations) { stations: Stations, userLocation: Optional<Location> ->
                CalculationInput(stations, userLocation.value)
            }
            .rateLimit(1, TimeUnit.SECONDS, Schedulers.computation())
            .switchMapSingle { input -> calculate(input) }
            .replay(1).autoConnect()
    }

    override fun observeTopDepartureLocationSuggestion(
        selectedArrivalStationId: String?,
        filter: (Station) -> Boolean,
    ): Observable<Station> =
        calculationOutput
            .observeOnComputation()
            .map { calculationOutput ->
                fun isValid(station: Station) =
                    station.sjApiId() != selectedArrivalStationId && filter(station)

                // Fallback order is the first valid station from the re-sorted top list, then the
                // first valid popular station. Otherwise error() throws, which ends this
                // Observable with an IllegalStateException.
                calculateTopDepartureSuggestions(calculationOutput, selectedArrivalStationId)
                    .find { isValid(it) }
                    ?: calculationOutput.input.stations.popularStations
                        .find { isValid(it) }
                    ?: error("Could not find a top station")
            }
            .observeOnMain()

    /**
     * Subscribes just long enough to get one output, which connects the shared stream so later
     * callers get a cached result; failures go to ErrorUtils and are swallowed.
     */
    override fun warmUpCache() {
        calculationOutput
            .take(1)
            .ignoreElements()
            .doOnError(ErrorUtils::onRxError)
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Both parts run in parallel on the computation scheduler, and zip waits for both. An
     * exception in either fails this Single and, through switchMapSingle, the shared stream.
     */
    private fun calculate(input: CalculationInput): Single<CalculationOutput> {
        val t1: Single<List<Station>> = Single
            .fromCallable { calculateTopSuggestions(input) }
            .subscribeOn(Schedulers.computation())

        val t2 = Single
            .fromCallable {
                // Without a known location the nearby list is empty.
                input.location?.let { location ->
                    Timber.i("Stations repository find locations near $location")
                    stationFilterer.findLocationsNear(input.stations.stations, location, MAX_NEARBY_STATIONS) { !it.isZone }
                }.orEmpty()
            }
            .subscribeOn(Schedulers.computation())

        return Single.zip(t1, t2) { top, near ->
            CalculationOutput(input, top, near)
        }
    }

    /**
     * Sorts the calculated top stations by weight, then by popularity.
     */
    private fun calculateTopDepartureSuggestions(calculationOutput: CalculationOutput, selectedId: String?): List<Station> {
        val weightCalculator = WeightCalculator()
        weightCalculator.calculate(true, selectedId)
        val weights = weightCalculator.weights

        val comparators = ArrayList<Comparator<Station>>(2)
        // An empty weight map adds no weight comparator, which leaves popularity as the only
        // ordering.
        if (weights.isNotEmpty()) {
            comparators += WeightComparator(weights)
        }
        comparators += PopularityComparator

        // Copies the list because the output is replayed to all subscribers, so sorting the shared
        // list in place would change what the others see.
        val suggestions = calculationOutput.top.toMutableList()
        suggestions.sortWith(comparators)
        return suggestions
    }

    /**
     * Sorts the stations by weight, popularity and, when the user location is known,
     * distance; with a known location only the stations around it are kept.
     */
    private fun calculateTopSuggestions(input: CalculationInput): List<Station> {
        val weights = calculateWeights(input)
        val locations = input.stations.stations
        val comparators = ArrayList<Comparator<Station>>(3)
        val userLocation = input.location

        val suggestions: MutableList<Station>

        if (weights.isNotEmpty()) {
            comparators += WeightComparator(weights)
        }
        comparators += PopularityComparator

        // With a location, only stations inside the radius from findTopSuggestions are kept and
        // distance is added last to the comparators; without one, every station is sorted.
        if (userLocation != null) {
            suggestions = findTopSuggestions(locations, userLocation, false)
            comparators += DistanceComparator(userLocation)
        } else {
            // A copy, so sorting leaves input.stations.stations untouched.
            suggestions = ArrayList(locations)
        }

        suggestions.sortWith(comparators)
        return suggestions
    }

    private fun calculateWeights(input: CalculationInput): Map<String, LocationWeight> =
        WeightCalculator().run {
            calculate(true, null)
            if (weights.isEmpty()) emptyMap() else weights
        }

    /**
     * Keeps stations within twice the distance to the nearest station, but never less than 20000;
     * onlyPopular additionally restricts the result to popular stations.
     */
    private fun findTopSuggestions(locations: Collection<Station>, location: Location, onlyPopular: Boolean): ArrayList<Station> {
        // With no nearest station the result is empty, so calculateTopSuggestions then sorts
        // nothing.
        val nearest = stationFilterer.findLocationNear(locations, location) ?: return ArrayList()

        // For example, a nearest station at 3000 gives max(6000, 20000) = 20000, and one at 15000
        // gives 30000.
        val distance = max(LocationUtils.distance(location, nearest.location()!!) * 2, 20000f)

        val filtered = ArrayList<Station>()
        for (station in locations) {
            if (!onlyPopular || station.isPopular) {
                // Stations without a location are skipped.
                if (station.location() != null
                    && LocationUtils.distance(location, station.location()!!) <= distance
                ) {
                    filtered += station
                }
            }
        }
        // If nothing qualifies, every station is returned rather than an empty list.
        if (filtered.isEmpty()) {
            return ArrayList(locations)
        }
        return filtered
    }
}
