/*
 * Passenger ids and segment ids whose tickets are to be cancelled.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class CancelTicketParameter(
    val passengerIds: List<String>,
    val segmentIds: List<String>,
)
