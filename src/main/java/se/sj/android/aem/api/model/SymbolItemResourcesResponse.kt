/*
 * One language's explanation of a symbol, with a required heading and content.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SymbolItemResourcesResponse(
    val heading: String,
    val content: String,
)
