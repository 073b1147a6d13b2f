package se.sj.android.api.objects

/**
 * The position of a station or one of its stops.
 */
data class StationInfoAPILocation(
    val latitude: Double,
    val longitude: Double,
)
