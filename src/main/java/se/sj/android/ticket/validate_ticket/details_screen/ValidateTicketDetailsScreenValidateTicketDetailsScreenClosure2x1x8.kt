/*
 * Shows the ticket's discounts as one lazy list item under a localized title, building the content
 * by appending each discount name to a string.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.validation.R

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x8(private val ticket: TicketState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    DetailsItem(
      title = stringResource(R.string.validateTicket_validateTicketDetailsScreen_discountTitle),
      content = buildString {
            // Names are comma separated; no separator after the last discount
            for (discount in ticket.discounts) {
                // Each element is compared by equality with the list's last element. last() is
                // only called inside the loop, so an empty discounts list never reaches it and
                // yields empty content. Discounts A, B and C produce "A, B, C".
                if (discount == ticket.discounts.last()) {
                    append(discount.name)
                    continue
                }
                append(discount.name)
                append(", ")
            }
        }
    )
  }
}
