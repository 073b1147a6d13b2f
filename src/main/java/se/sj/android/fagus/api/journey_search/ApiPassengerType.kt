/*
 * Kotlinx-serializable passenger type with required code and description strings, plus nullable
 * sequence number and age bounds.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable data class ApiPassengerType (
    val code: String,
    val description: String,
    val sequenceNumber: Int?,
    val ageFrom: Int?,
    val ageTo: Int?
)
