/*
 * Serializable product family record with a name, sales categories and an optional comfort type.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductFamily(
    val name: String,
    val salesCategoryFlexibility: String,
    val salesCategoryComfort: String,
    val comfortType: String?,
)
