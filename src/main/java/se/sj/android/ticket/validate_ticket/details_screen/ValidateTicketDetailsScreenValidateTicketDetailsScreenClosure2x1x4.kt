/*
 * Shows one lazy list item under the comfort title, with the ticket's external product label as
 * its content. The class-name row built from comfort fields uses the same title resource.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x4(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_comfortTitle),
      content = ticket.externalProductLabel
    )
  }
}
