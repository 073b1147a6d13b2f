/*
 * Serializable holder details; every field is a required string, so decoding fails when one is
 * missing.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
data class ApiSJMGMovingoHolder(
    val firstName: String,
    val lastName: String,
    val email: String,
    val passengerType: String,
)
