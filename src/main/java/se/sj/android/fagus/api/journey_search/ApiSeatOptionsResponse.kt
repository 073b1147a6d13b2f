/*
 * Result of getAvailableSeatOptions: the seat options listed per segment.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeatOptionsResponse(
    val seatOptions: List<ApiSeatOptionSegment>,
)
