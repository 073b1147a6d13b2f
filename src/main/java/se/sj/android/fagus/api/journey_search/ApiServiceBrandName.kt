/*
 * Serializable data holder pairing a required code string with a description that may be null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiServiceBrandName(
    val description: String?,
    val code: String,
)
