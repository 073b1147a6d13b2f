/*
 * Cancellation request listing passengers per service identifier, plus the requested numeric
 * cancellation references.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCancelBookingRequestBody(
    val cancellableSegmentAndPassengers: List<ApiCancelSegmentAndPassengersRequest>,
    val requestedCancellationReferences: List<Int>,
)
