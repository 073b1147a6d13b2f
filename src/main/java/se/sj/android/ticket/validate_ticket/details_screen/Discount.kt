/*
 * Holds a discount's name and amount, both optional, as text.
 */
package se.sj.android.ticket.validate_ticket.details_screen

internal data class Discount(
    val name: String?,
    val amount: String?,
)
