/*
 * Shows the departure date as one lazy list item under a localized title. The ticket state is
 * captured at construction and read on each composition.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.common.date.yyyyMMdd
import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x10(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The content is departureDateTime formatted through the imported yyyyMMdd extension, not the
    // raw value.
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_departureDateTitle),
      content = ticket.departureDateTime.yyyyMMdd
    )
  }
}
