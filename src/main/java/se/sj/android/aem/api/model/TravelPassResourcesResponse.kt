package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Travel pass texts keyed by product type.
 */
@Serializable
data class TravelPassResourcesResponse(
    val products: Map<String, ProductItemResponse>,
)
