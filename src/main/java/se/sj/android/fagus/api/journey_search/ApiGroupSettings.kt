/*
 * Booking group limits of a sales channel: the group start and the maximum adults, children and
 * persons, all required integers.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiGroupSettings(
    val bookingGroupStart: Int,
    val bookingMaxAdults: Int,
    val bookingMaxChildren: Int,
    val bookingMaxPersons: Int,
)
