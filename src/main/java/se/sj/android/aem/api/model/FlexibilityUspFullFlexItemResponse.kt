/*
 * One journey kind's full-flexibility selling points, where master and English may each be
 * missing.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexibilityUspFullFlexItemResponse(
    val master: FlexibilityUspFullFlexItemResourcesResponse? = null,
    val en: FlexibilityUspFullFlexItemResourcesResponse? = null,
)
