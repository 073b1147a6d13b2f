package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Meal and breakfast descriptions, keyed by product code ("default" for any other).
 */
@Serializable
data class AddonsResponse(
    val meal: Map<String, FoodOptionsItemResponse>,
    val breakfast: Map<String, FoodOptionsItemResponse>,
)
