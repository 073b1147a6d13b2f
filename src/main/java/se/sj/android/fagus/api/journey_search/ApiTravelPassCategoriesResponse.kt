package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * The travel pass offers found, by travel pass category code.
 */
@Serializable
data class ApiTravelPassCategoriesResponse(
    val travelPassCategories: Map<String, ApiTravelPassOffers>,
)
