package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Selling points of the flexibility options.
 */
@Serializable
data class FlexibilityUspResponse(
    val fullflex: FlexibilityUspFullFlexResponse? = null,
)
