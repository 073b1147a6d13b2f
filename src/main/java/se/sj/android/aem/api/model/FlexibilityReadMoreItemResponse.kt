/*
 * Flexibility read-more texts: master is required, and English decodes as null when absent.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexibilityReadMoreItemResponse(
    val master: FlexibilityReadMoreItemResourcesResponse,
    val en: FlexibilityReadMoreItemResourcesResponse? = null,
)
