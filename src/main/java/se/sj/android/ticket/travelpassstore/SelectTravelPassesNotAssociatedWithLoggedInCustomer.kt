/*
 * Pairs a code string with an email string as one immutable value with structural equality.
 */
package se.sj.android.ticket.travelpassstore

data class SelectTravelPassesNotAssociatedWithLoggedInCustomer(
    val code: String,
    val email: String,
)
