/*
 * Shows the flexibility as one lazy list item under a localized title. The Flexibility value is
 * passed in at construction rather than read from the ticket state.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x6x1(private val flexibility: Flexibility) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The content comes from the name() function imported from the resource mapping package, not
    // from a name property on Flexibility.
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_flexibilityTitle),
      content = flexibility.name()
    )
  }
}
