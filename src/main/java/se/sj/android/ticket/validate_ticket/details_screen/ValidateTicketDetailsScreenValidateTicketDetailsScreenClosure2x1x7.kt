/*
 * Shows the food add-ons as one lazy list item under a localized title, listing the names of the
 * ticket's additional products.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x7(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The names are joined with a comma and a space, so an empty list gives empty content; the
    // surrounding string template adds nothing to the joined text.
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_foodAddOnTitle),
      content = "${ticket.additionalProducts.joinToString(", ") {
            it.name }}"
    )
  }
}
