/*
 * Serializable addon that links one service identifier to its content, keyed by addon type string.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddon(
        val serviceIdentifier: String,
        val addonTypes: Map<String, ApiAddonContent>
)
