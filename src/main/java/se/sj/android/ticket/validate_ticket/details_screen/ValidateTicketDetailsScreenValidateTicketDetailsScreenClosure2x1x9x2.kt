/*
 * Shows the ticket's service name as one lazy list item, titled according to the transport method
 * captured at construction.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TransportMethod

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x9x2(
  private val transportMethod: TransportMethod,
  private val ticket: TicketState,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The title comes from serviceNameTitle on the transport method, so it follows the method
    // passed in rather than a fixed string resource.
    DetailsItem(
      title = transportMethod.serviceNameTitle(),
      content = ticket.serviceName
    )
  }
}
