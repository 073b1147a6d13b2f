/*
 * Renders the passenger's full name as a heading, as a composable lambda object that holds the
 * ticket state it reads.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.text.HeadingText

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure1x1(private val ticket: TicketState) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // passengerName is destructured by position, so its first component is shown first and its
    // second follows after one space.
    val (firstName, lastName) = ticket.passengerName
    HeadingText(
      text = "$firstName $lastName"
    )
  }
}
