/*
 * Wraps the per-comfort availability; a missing field decodes to null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiAvailableSeats(
    val availableForComforts: ApiAvailableForComforts? = null,
)
