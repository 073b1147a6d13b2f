package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * One symbol's explanation in Swedish (master) and, when translated, English.
 */
@Serializable
data class SymbolItemResponse(
    val master: SymbolItemResourcesResponse,
    val en: SymbolItemResourcesResponse? = null,
)
