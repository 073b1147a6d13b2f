/*
 * Serializable model pairing an addon id with its addons and applied promo codes.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.journey_search.ApiAddon

@Serializable data class ApiDepartureAddonsResponse(
    val addonId: String,
    val addons: List<ApiAddon> = emptyList(),
    val appliedPromoCodes: List<String> = emptyList(),
)
