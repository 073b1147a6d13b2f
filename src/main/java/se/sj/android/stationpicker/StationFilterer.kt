/*
 * Searches a station collection three ways: by a word-start regular expression over names and
 * synonyms, by edit distance against the start of each name, and by geographic nearness. The
 * constructor's predicate is checked in every search, so stations it rejects never appear in
 * results. The text searches build one Matcher from the filter and reset it for each candidate
 * string, so a matcher belongs to a single call. The nearness search keeps a sorted, capped list
 * of pooled LocationDistance wrappers, then unwraps them and returns them to the pool before the
 * call ends.
 */
package se.sj.android.stationpicker

import android.location.Location
import androidx.core.util.Pools
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern
import se.sj.android.api.objects.Station
import se.sj.android.extensions.distanceTo
import se.sj.android.extensions.dropLast
import se.sj.android.extensions.levenshteinDistance
import se.sj.android.util.Application

internal class StationFilterer(private val stationPredicate: (Station) -> Boolean) {

    //region Filter

    /**
     * Filter the provided locations using the provided filter and returns a new
     * list with only the relevant [FilterResult]s.
     */
    fun filterFilterResults(
            locations: Collection<FilterResult>,
            filter: String,
    ): List<FilterResult> {
        // A blank or whitespace-only filter yields no matcher, so the result is empty rather than
        // every station.
        val matcher = createMatcher(filter) ?: return emptyList()

        val result = mutableListOf<FilterResult>()
        for (location in locations) {
            // Each result's station is matched again, so the returned FilterResults come from this
            // filter, not from the ones passed in; input order is kept.
            val filterResult = matchLocation(location.station, matcher)
            if (filterResult != null) {
                result.add(filterResult)
            }
        }

        return result
    }

    /**
     * Filter the provided locations using the provided filter and returns a new
     * list with only the relevant [FilterResult]s.
     */
    fun filterLocations(
            stations: Collection<Station>,
            filter: String,
    ): List<FilterResult> {
        val matcher = createMatcher(filter) ?: return emptyList()

        val result = mutableListOf<FilterResult>()
        for (location in stations) {
            val filterResult = matchLocation(location, matcher)
            if (filterResult != null) {
                result.add(filterResult)
            }
        }

        return result
    }

    fun filterFuzzyLocations(
            stations: Iterable<Station>,
            filter: String,
    ): List<FuzzyFilterResult> {
        //Use half the length of the search term as the maximum allowed distance.
        val levenshteinDistanceReference = filter.length / 2
        // Integer division: a 5-letter filter allows distance 2, and a 1-letter filter allows 0.
        val filteredLocationsList = stations.asSequence()
                .filter(stationPredicate)
                .map { station ->
                    val stationName = station.name()!!
                    // Only the first filter.length characters of the name are compared, after
                    // lowercasing and folding å and ä to a and ö to o; the filter is used as
                    // given. Example: filter "gote" allows 2, and "Göteborg" becomes "gote",
                    // distance 0, so it is kept.
                    val prefixOfStationNameToCompare = prepareForSearch(stationName).take(filter.length)
                    val levenshteinDistance = prefixOfStationNameToCompare.levenshteinDistance(filter)
                    return@map if (levenshteinDistance > levenshteinDistanceReference) {
                        null
                    } else {
                        FuzzyFilterResult(station, levenshteinDistance)
                    }
                }
                .filterNotNull()
                .toMutableList()

        // Sorted by FuzzyFilterResult's own ordering, then wrapped read-only so callers cannot
        // modify the list.
        filteredLocationsList.sort()
        return Collections.unmodifiableList(filteredLocationsList)
    }

    private fun prepareForSearch(locationName: String) = locationName
            .lowercase(Application.getApplicationLocale())
            .replace("å", "a")
            .replace("ä", "a")
            .replace("ö", "o")

    /**
     * The primary name is tried before the synonyms in their listed order, and the first string
     * that matches gives the result, so each station yields at most one result.
     */
    private fun matchLocation(station: Station, matcher: Matcher): FilterResult? {
        if (!stationPredicate(station)) {
            return null
        }

        // Try primary name
        val name = station.name()!!
        val result = matchString(station, name, matcher)
        if (result != null) {
            return result
        }

        // Try all synonyms
        for (synonym in station.synonyms()) {
            val synonymResult = matchString(station, synonym, matcher)
            if (synonymResult != null) {
                return synonymResult
            }
        }

        // No matches at all
        return null
    }

    private fun matchString(station: Station, string: String, matcher: Matcher): FilterResult? {
        // Reset points the shared matcher at the new string and clears the state left by the
        // previous candidate's search.
        matcher.reset(string)
        return if (!matcher.find()) null else FilterResult.create(station, string, matcher)
    }

    private fun createMatcher(filter: String): Matcher? {

        var expression = filter.trim()
        if (expression.isEmpty()) {
            return null
        }

        // Escape reserved characters with "."
        expression = NON_LEGAL_CHARACTERS.replace(expression, ".")

        // Case-insensitivity with "extras"
        expression = expression.replace("a", "[aäåâ]")
        // Each inserted bracket class contains none of the letters replaced after it, so the order
        // a, o, e never expands a class twice.
        expression = expression.replace("o", "[oöøòóô]")
        expression = expression.replace("e", "[eèéê]")

        // Treat whitespace characters as spaces
        expression = NON_WHITESPACE_PATTERN.replace(expression, "($0)")
        // The doubled backslash in the Kotlin literal becomes one backslash after replacement
        // escaping, so each whitespace run turns into .*\s+? and $0 keeps each word inside its own
        // group.
        expression = WHITESPACE_PATTERN.replace(expression, ".*\\\\s+?")

        // Match from beginning of words
        expression = "(?:^|\\s)$expression"

        // Example: "st g" ends as (?:^|\s)(st).*\s+?(g), which finds "Stockholm Göteborg": "St" at
        // the start, then any text, whitespace and "G".
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        // Compiled against empty input; matchString supplies each real candidate through reset.
        return pattern.matcher("")
    }
    //endregion

    //region Closest
    fun findLocationNear(stations: Collection<Station>, geoLocation: Location): Station? {
        // Null when no station has a location and passes both predicates.
        val nearStations = findLocationsNear(stations, geoLocation, 1)
        return nearStations.firstOrNull()
    }

    @JvmOverloads
    fun findLocationsNear(
            stations: Collection<Station>,
            geoLocation: Location,
            maxCount: Int,
            filter: (Station) -> Boolean = { true },
    ) = findLocationsNear(stations, geoLocation.latitude, geoLocation.longitude, maxCount, filter)

    private fun findLocationsNear(
            locations: Collection<Station>,
            latitude: Double,
            longitude: Double,
            maxCount: Int,
            filter: (Station) -> Boolean,
    ): List<Station> {
        // Capacity maxCount + 1 fits the one extra entry that exists between an insert and the
        // trim below.
        val nearest = ArrayList<LocationDistance>(maxCount + 1)

        // One scratch array is allocated once and handed to every distanceTo call.
        val distanceResults = FloatArray(1)
        // Stays at Float.MAX_VALUE until the list first fills, so early stations are never
        // skipped.
        var farthestDistance = Float.MAX_VALUE

        for (location in locations) {
            val latLng = location.location()
            if (latLng == null || !stationPredicate(location) || !filter(location)) {
                continue
            }

            // Calculate distance
            val distance = latLng.distanceTo(latitude, longitude, distanceResults)

            // Don't process things that are too far away
            if (nearest.size >= maxCount && distance > farthestDistance) {
                // A distance equal to the farthest still goes through; the trim then drops
                // whichever entry sorts last by the station tiebreak.
                continue
            }

            // Put into correct sorted position
            val locationDistance = createLocationDistance(location, distance)

            // Example with maxCount 2 holding 5 and 9: a station at 7 is inserted at index 1,
            // giving 5, 7, 9; the trim drops 9, the farthest becomes 7, and a later 12 is skipped.
            val index = nearest.binarySearch(locationDistance)
            // binarySearch returns -(insertion point) - 1, or the index of an equal element (the
            // same station listed twice); either way the list stays sorted by ascending distance.
            nearest.add(if (index < 0) -index - 1 else index, locationDistance)

            // Remove extraneous items
            while (nearest.size > maxCount) {
                // dropLast removes the last item and returns it
                val removedLocation = nearest.dropLast()
                if (removedLocation != null) {
                    release(removedLocation)
                }
            }

            farthestDistance = nearest[nearest.size - 1].distance
        }

        // Extract data from wrappers
        val result = ArrayList<Station>(maxCount)
        for (locationDistance in nearest) {
            // The station is read before release because prepareForReuse clears it and the getter
            // would then throw.
            result.add(locationDistance.station)
            release(locationDistance)
        }

        return result
    }
    //endregion

    //region Distance pooling
    private fun createLocationDistance(station: Station, distance: Float): LocationDistance {
        // Reuses a pooled wrapper when one is available, otherwise allocates; both fields are
        // overwritten, so nothing is carried over from earlier use.
        val locationDistance = distancePool.acquire() ?: LocationDistance()
        locationDistance.station = station
        locationDistance.distance = distance
        return locationDistance
    }

    private fun release(locationDistance: LocationDistance) {
        locationDistance.prepareForReuse()
        distancePool.release(locationDistance)
    }

    private class LocationDistance : Comparable<LocationDistance> {
        private var _station: Station? = null
        /**
         * Reading this after prepareForReuse and before a new set throws NullPointerException
         * through the !!.
         */
        var station: Station
            get() = _station!!
            set(value) {
                _station = value
            }

        var distance = 0f

        fun prepareForReuse() {
            _station = null
            distance = 0f
        }

        override fun compareTo(other: LocationDistance): Int {
            val distanceCompare = distance.compareTo(other.distance)
            if (distanceCompare != 0) {
                return distanceCompare
            } else {
                // Break ties by station so that equal distances are ordered consistently
                return station.compareTo(other.station)
            }
        }
    }

    /**
     * Keeps up to 300 released wrappers; acquire returns null once it is empty, which
     * createLocationDistance handles.
     */
    private val distancePool: Pools.SynchronizedPool<LocationDistance> = Pools.SynchronizedPool(300)
    //endregion

    companion object {

        // Any character other than a digit, an ASCII letter, åäöÅÄÖ or whitespace; createMatcher
        // turns each one into a single-character wildcard.
        private val NON_LEGAL_CHARACTERS = Regex("[^0-9a-zA-ZåäöÅÄÖ\\s]")
        private val WHITESPACE_PATTERN = Regex("\\s+")
        private val NON_WHITESPACE_PATTERN = Regex("\\S+")
    }
}
