/*
 * Flexibility texts: a required read-more modal and optional selling points defaulting to null.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexibilityResponse(
    val readMore: FlexibilityReadMoreItemResponse,
    val usp: FlexibilityUspResponse? = null,
)
