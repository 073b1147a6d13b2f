/*
 * Meal and breakfast food options, each looked up with a default fallback.
 */
package se.sj.android.aem.repository.model

data class AddonsResources(
    val meal: FoodOptions,
    val breakfast: FoodOptions,
)
