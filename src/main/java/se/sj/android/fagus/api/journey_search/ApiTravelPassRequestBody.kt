/*
 * Body that getTravelPass posts: the pass code and an optional security string.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiTravelPassRequestBody(
    val code: String,
    val security: String?,
)
