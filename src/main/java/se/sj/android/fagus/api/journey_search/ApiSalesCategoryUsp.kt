/*
 * A code with its description text, both required strings.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiSalesCategoryUsp(
    val code: String,
    val description: String,
)
