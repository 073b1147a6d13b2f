package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Read-more texts keyed by compartment type.
 */
@Serializable
data class CompartmentResponse(
    val readMoreItems: Map<String, CompartmentReadMoreItemResponse>,
)
