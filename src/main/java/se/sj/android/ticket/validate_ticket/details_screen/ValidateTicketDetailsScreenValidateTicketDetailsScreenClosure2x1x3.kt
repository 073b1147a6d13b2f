/*
 * Shows the seat type as one lazy list item, listing the descriptions of the ticket's seat
 * properties under a localized title.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x3(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Properties whose description is null are dropped before joining, so three properties where
    // one lacks a description give two texts separated by a comma and a space.
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_seatTypeTitle),
      content = ticket.seatProperties.mapNotNull(SeatProperty::description).joinToString(", ")
    )
  }
}
