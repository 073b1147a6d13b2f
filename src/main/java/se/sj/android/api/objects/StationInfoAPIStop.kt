/*
 * Describes one stop at a station: its location id, name and location, all required.
 */
package se.sj.android.api.objects

data class StationInfoAPIStop(
    val locationId: String,
    val name: String,
    val location: StationInfoAPILocation,
)
