/*
 * Latitude and longitude of a geocoding geometry, as doubles.
 */
package se.sj.android.api.objects

data class GeocodingLocation(
    val lat: Double,
    val lng: Double,
)
