/*
 * Immutable value pairing a departure date with passenger-list and search ID strings; equality
 * compares all three.
 */
package se.sj.android.ticket.rebook

import java.time.LocalDate

data class ValidateRebookSearchResponse(
    val departureDate: LocalDate,
    val passengerListId: String,
    val searchId: String,
)
