/*
 * Orders stations by their distance from a fixed point, given as coordinates or as a Location, so
 * that sorting puts the nearest stations first.
 */
package se.sj.android.repositories

import android.location.Location

import java.util.Comparator

import se.sj.android.api.objects.Station
import se.sj.android.util.LocationUtils

class DistanceComparator(private val lat: Double, private val lon: Double) : Comparator<Station> {

    constructor(location: Location) : this(location.latitude, location.longitude)

    override fun compare(lhs: Station, rhs: Station): Int {
        val loc1 = lhs.location()
        val loc2 = rhs.location()
        // Stations without a location sort before those with one
        return when {
            // The same reference, including both being null, counts as equal, so two stations
            // without a location tie.
            loc1 === loc2 -> 0
            loc1 == null -> -1
            loc2 == null -> 1
            else -> {
                val d1 = LocationUtils.distance(lat, lon, loc1.latitude, loc1.longitude)
                val d2 = LocationUtils.distance(lat, lon, loc2.latitude, loc2.longitude)
                // Only distance is compared, so two stations equally far away tie.
                d1.compareTo(d2)
            }
        }
    }
}
