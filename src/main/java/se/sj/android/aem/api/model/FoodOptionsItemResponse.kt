package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * One food option in Swedish (master) and English.
 */
@Serializable
data class FoodOptionsItemResponse(
    val master: FoodOptionsItemResourcesResponse,
    val en: FoodOptionsItemResourcesResponse,
)
