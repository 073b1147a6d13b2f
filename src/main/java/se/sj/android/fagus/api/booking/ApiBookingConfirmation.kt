/*
 * A confirmed booking's number, with an optional ticket link.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiBookingConfirmation(
    val bookingNumber: String,
    val ticketUrl: String?,
)
