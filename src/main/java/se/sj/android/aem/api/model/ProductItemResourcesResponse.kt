package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Both descriptions are "* " bullet lists.
 */
@Serializable
data class ProductItemResourcesResponse(
    val shortDescription: String? = null,
    val longDescription: String? = null,
)
