/*
 * Renders a TicketNumberItem for one lazy list item from a ticket number captured at construction;
 * the item scope parameter goes unused.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x11x1(private val ticketNumber: String) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    TicketNumberItem(
      ticketNumber = ticketNumber
    )
  }
}
