/*
 * Plain holder for the email and phone strings that ContactInfo displays.
 */
package se.sj.android.ticket.cancel.checkout.ui

data class ContactInfoState(
    val email: String,
    val phoneNumber: String,
)
