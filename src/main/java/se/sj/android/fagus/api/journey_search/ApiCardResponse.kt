/*
 * Holds a card's length, type and prefix for kotlinx serialization.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCardResponse(
    val length: Int,
    val type: String,
    val prefix: String,
)
