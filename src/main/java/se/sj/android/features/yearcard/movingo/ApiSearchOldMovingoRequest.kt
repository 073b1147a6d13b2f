/*
 * Serializable request body holding a code and a security value.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchOldMovingoRequest(
    val code: String,
    val security: String
)
