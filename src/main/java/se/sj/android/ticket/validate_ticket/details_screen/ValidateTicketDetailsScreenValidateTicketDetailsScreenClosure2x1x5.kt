/*
 * Shows the ticket's comfort class as one lazy list item under the localized comfort title.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.common.resource_mapping.getClassName
import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x5(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // getClassName takes both comfort and compartmentComfort and returns the text shown, so a
    // change to either field can change this row.
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_comfortTitle),
      content = getClassName(ticket.comfort, ticket.compartmentComfort)
    )
  }
}
