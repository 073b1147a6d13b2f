/*
 * The good-to-know section of the booking resources, holding the symbol explanations.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class GoodToKnowResponse(
    val symbols: SymbolsResponse,
)
