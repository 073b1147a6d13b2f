package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * content is a "* " bullet list.
 */
@Serializable
data class FlexibilityUspFullFlexItemResourcesResponse(
    val content: String? = null,
)
