/*
 * One language's flexibility read-more modal: title, summary and body, all required.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexibilityReadMoreItemResourcesResponse(
    val modalTitle: String,
    val modalSummary: String,
    val modalText: String,
)
