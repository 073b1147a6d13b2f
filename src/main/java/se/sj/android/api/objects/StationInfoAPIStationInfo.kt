/*
 * Models one station from a station-information response: its names, codes, stops, grouped
 * offerings, opening hours, extra info, location and link, with only stationName and locationCode
 * required.
 */
package se.sj.android.api.objects

/**
 * sjApiId reads locationId at fixed positions, so it yields null when locationId is null and
 * substring throws when locationId is shorter than 11 characters.
 */
data class StationInfoAPIStationInfo(
    val stationName: String,
    val stationNameLong: String? = null,
    val locationId: String? = null,
    val locationCode: String,
    val stops: List<StationInfoAPIStop>? = null,
    val food: List<StationInfoAPIOffering>? = null,
    val shops: List<StationInfoAPIOffering>? = null,
    val sjServices: List<StationInfoAPIOffering>? = null,
    val stationServices: List<StationInfoAPIOffering>? = null,
    val accessibilityServices: List<StationInfoAPIOffering>? = null,
    val openingHours: StationInfoAPIOpeningHours? = null,
    val extraInfo: StationInfoAPIExtraInfo? = null,
    val location: StationInfoAPILocation? = null,
    val url: String? = null,
) {
    // Builds the id as "<chars 6..10>:<chars 0..2>" of locationId
    val sjApiId: String?
        get() = locationId?.run { substring(6, 11) + ":" + substring(0, 3) }
}
