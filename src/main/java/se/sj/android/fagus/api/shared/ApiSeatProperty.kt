/*
 * Kotlinx-serializable seat property: a required code plus a nullable description.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeatProperty(
    val code: String,
    val description: String?,
)
