/*
 * Suggests stations from the app's station data, as a list of nearby stations and a list of
 * popular ones. Both lists come from the first emission of one shared stations stream.
 * stationSuggestions zips the two, drops the selected station and any station the caller's filter
 * rejects, and removes from the popular list any station already in the nearby list.
 */
package se.sj.android.repositories

import android.location.Location
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.preferences.Preferences
import se.sj.android.stationpicker.StationFilterer
import se.sj.android.util.LocationUtils
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.max

@FragmentScope
class StationSuggestionRepository @Inject constructor(
	travelData: TravelData,
	private val preferences: Preferences,
) {
	/**
	 * ReplayingShare shares one subscription to the stations stream and replays its latest value
	 * to each new subscriber, so both firstOrError reads below can reuse the loaded stations.
	 */
	private val stationsObservable = travelData.stations.compose(ReplayingShare.instance())
	private val stationFilterer = StationFilterer { true }

	/**
	 * Find nearby stations. Always route to a station, not a zone. If there are no valid nearby
	 * stations, an empty list is returned.
	 */
	private fun nearbySuggestions(
		userLocation: Optional<out Location>,
		isDeparture: Boolean,
	): Single<List<Station>> {
		Timber.w("Should be getting nearby stations")

		// An absent location yields an empty list. The return inside let exits nearbySuggestions
		// itself, because let is inline, so an arrival also gets an empty list without reading the
		// stream.
		return userLocation.value?.let { location ->
			if (!isDeparture) {
				// Don't do nearby for anything other than departure.
				return Single.just(emptyList())
			}
			// Passes a limit of MAX_NEARBY_STATIONS and a predicate that rejects zones;
			// firstOrError fails if the stream completes without emitting.
			stationsObservable
				.map { stations ->
					stationFilterer.findLocationsNear(
						stations.stations,
						location,
						MAX_NEARBY_STATIONS,
						{ station -> !station.isZone },
					)
				}
				.firstOrError()
		} ?: Single.just(emptyList())
	}

	/**
	 * Get all popular stations.
	 */
	private fun otherSuggestions(): Single<List<Station>> {
		return stationsObservable
			.map { it.popularStations.toList() }
			.firstOrError()
	}

	fun stationSuggestions(
		userLocation: Optional<out Location>,
		isDeparture: Boolean,
		selectedStationId: String?,
		filter: (Station) -> Boolean,
	): Single<StationSuggestions> {
		Timber.w("Should be getting station suggestions but it seems to be broken")
		// zip waits for both lists and fails if either source fails. Nearby stations are filtered
		// first so that a popular station that is also nearby appears only in nearbySuggestions.
		return Single.zip(
			nearbySuggestions(userLocation, isDeparture).doOnSuccess { Timber.w("Got nearby suggestions: $it") },
			otherSuggestions().doOnSuccess { Timber.w("Got other suggestions: $it") },
			BiFunction { nearbySuggestions, otherSuggestions ->
				val filteredNearby = nearbySuggestions
					.filter { station -> isValidSuggestion(station, selectedStationId, filter) }
				val filteredOther = otherSuggestions
					.filter { station ->
						isValidSuggestion(station, selectedStationId, filter) && !filteredNearby.contains(station)
					}
				StationSuggestions(filteredNearby, filteredOther)
			},
		)
	}

	/**
	 * The arrival id is passed as selectedStationId, so the arrival station is never suggested.
	 * The first nearby station is returned, otherwise the first popular one, and an empty Maybe
	 * results when both lists are empty.
	 */
	fun topDepartureStationSuggestion(userLocation: Optional<out Location>, arrivalStationId: String): Maybe<Station> =
		stationSuggestions(userLocation, true, arrivalStationId) { true }
			.flatMapMaybe { suggestions ->
				(suggestions.nearbySuggestions + suggestions.otherSuggestions).firstOrNull()
					?.let { Maybe.just(it) } ?: Maybe.empty()
			}

	private fun findTopStationsNear(
		stations: Stations,
		location: Location,
		onlyPopular: Boolean,
	): ArrayList<Station> {
		val nearestStation = stationFilterer.findLocationNear(stations.stations, location)
			?: return ArrayList<Station>()
		val nearest = nearestStation.location()!!
		// The radius is twice the distance to the nearest station, but at least 20,000. A nearest
		// station at 15,000 gives 30,000; one at 4,000 gives 8,000, which is raised to 20,000.
		val maxDistance = max(LocationUtils.distance(location, nearest) * 2, 20_000f) // At least 20 km.

		val suggestions = ArrayList<Station>()
		for (station in stations.stations) {
			if (onlyPopular && !station.isPopular) {
				continue
			}
			val stationLocation = station.location() ?: continue
			val distance = LocationUtils.distance(location, stationLocation)
			if (distance <= maxDistance) {
				suggestions.add(station)
			}
		}
		return suggestions
	}

	companion object {

		private const val MAX_NEARBY_STATIONS = 3
		private const val MAX_TICKET_SUGGESTIONS = 3

		/**
		 * Whether the given [station] is neither the selected station nor filtered out.
		 */
		private fun isValidSuggestion(
			station: Station,
			selectedStationId: String?,
			filter: (Station) -> Boolean,
		): Boolean {
			// With a null selectedStationId, any station whose sjApiId is non-null passes the
			// first check, and only the filter decides.
			return station.sjApiId() != selectedStationId
				&& filter(station)
		}
	}
}
