/*
 * Wraps the returned passenger types in a single serializable list field.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class GetPassengerTypesResponse(
    val passengerTypes: List<ApiPassengerType>,
)
