/*
 * Serializable code and description pair, where only the description accepts a null value.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiServiceProperty(
    val description: String?,
    val code: String,
)
