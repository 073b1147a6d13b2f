/*
 * One service identifier with the ids of the passengers to cancel on it.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCancelSegmentAndPassengersRequest(
    val serviceIdentifier: String,
    val passengerIds: List<String>,
)
