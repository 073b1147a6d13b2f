/*
 * Ties a seat range to its door's offset in meters from the left.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class WsisSeatRangeDescription(
    val range: WsisSeatRange,
    @Json(name = "position") val offsetInMetersFromLeft: Double,
)
