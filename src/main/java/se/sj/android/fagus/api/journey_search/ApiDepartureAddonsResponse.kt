/*
 * Serializable addons for one addonId; a missing addons field decodes as an empty list.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiDepartureAddonsResponse(
    val addonId: String,
    val addons: List<ApiAddon> = emptyList(),
)
