/*
 * Lookup of a booking by booking number and a reference string.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class SearchBookingParameter(
    val bookingNumber: String,
    val reference: String,
)
