package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Symbol explanations keyed by symbol.
 */
@Serializable
data class SymbolsResponse(
    val symbolList: Map<String, SymbolItemResponse>,
)
