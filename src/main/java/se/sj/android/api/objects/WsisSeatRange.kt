/*
 * Holds an inclusive seat-number span: seats equal to either end belong to it.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class WsisSeatRange(
    @Json(name = "from") val fromSeatNumberInclusive: Int,
    @Json(name = "to") val toSeatNumberInclusive: Int,
)
