/*
 * Shows the service type as one lazy list item, with a localized title and the name of the
 * ticket's service type as content.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x9x1(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_serviceTypeTitle),
      content = ticket.serviceType.name
    )
  }
}
