/*
 * One compartment type's read-more texts: master is required, and English defaults to null.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CompartmentReadMoreItemResponse(
    val master: CompartmentReadMoreItemResourcesResponse,
    val en: CompartmentReadMoreItemResourcesResponse? = null,
)
