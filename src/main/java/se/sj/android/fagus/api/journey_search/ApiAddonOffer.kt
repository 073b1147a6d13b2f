/*
 * Describes one add-on offer decoded from JSON, including its product code and fares per
 * passenger.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Only description has a default, an empty string, so it may be missing from the input; every
 * other property must be present.
 */
@Serializable
data class ApiAddonOffer(
    val addonType: String,
    val id: String,
    val name: String,
    val description: String = "",
    val productCode: String,
    val included: String,
    val passengerFares: List<ApiPassengerFare>,
)
