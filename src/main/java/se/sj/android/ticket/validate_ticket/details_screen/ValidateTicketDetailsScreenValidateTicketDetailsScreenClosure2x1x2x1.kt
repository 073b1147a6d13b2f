/*
 * Shows one lazy list item under the localized interrail title, with the reference string captured
 * at construction as its content. The row takes its text from that string and does not read the
 * ticket state.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x2x1(private val reference: String) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_interrailTitle),
      content = reference
    )
  }
}
