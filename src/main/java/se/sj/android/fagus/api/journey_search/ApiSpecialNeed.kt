/*
 * Serializable code and description pair; neither field is nullable, so decoding rejects null for
 * either.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiSpecialNeed(
    val code: String,
    val description: String,
)
