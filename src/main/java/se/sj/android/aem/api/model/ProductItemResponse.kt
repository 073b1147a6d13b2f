/*
 * One travel pass product's texts, where either language may be missing.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductItemResponse(
    val master: ProductItemResourcesResponse? = null,
    val en: ProductItemResourcesResponse? = null,
)
