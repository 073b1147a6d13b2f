package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * The defaults leave both lists empty rather than failing when the response omits addons or promo
 * codes.
 */
@Serializable internal data class ApiDepartureAddonsResponse(
    val addonId: String,
    val addons: List<ApiAddon> = emptyList(),
    val appliedPromoCodes: List<String> = emptyList(),
)
