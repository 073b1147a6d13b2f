/*
 * Holds a discount card's code and identifier; decoding requires both strings.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiDiscountCard(
    val code: String,
    val identifier: String
)
