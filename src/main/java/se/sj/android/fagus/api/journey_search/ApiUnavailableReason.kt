/*
 * Reason something is unavailable: code, service identifier and type, each nullable.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiUnavailableReason(
    val code: String?,
    val serviceIdentifier: String?,
    val type: String?,
)
