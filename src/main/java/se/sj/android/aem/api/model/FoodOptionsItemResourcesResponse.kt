package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * imageReference is the image's path on the website.
 */
@Serializable
data class FoodOptionsItemResourcesResponse(
    val description: String,
    val imageAltText: String,
    val imageReference: String,
)
