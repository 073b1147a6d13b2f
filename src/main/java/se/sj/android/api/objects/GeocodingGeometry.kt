package se.sj.android.api.objects

import com.squareup.moshi.Json

/**
 * Geometry of one result; location_type is stored as raw text.
 */
data class GeocodingGeometry(
    val location: GeocodingLocation,
    @Json(name = "location_type") val locationType: String,
) {

    // A location_type of RANGE_INTERPOLATED is treated as an approximation.
    fun isApproximation(): Boolean {
        return locationType == "RANGE_INTERPOLATED"
    }
}
