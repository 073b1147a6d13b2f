/*
 * Registers the used-tickets destination in a navigation graph under UsedTicketsDestination.route,
 * which is also the start destination the activity uses. When it is shown, it gets a Hilt-provided
 * UsedTicketsViewModel and passes it, along with the caller's navigation callbacks, to
 * UsedTicketsRoute. The JvmName annotation makes Java see these top-level functions under the
 * class name UsedTicketsActivityKt.
 */
@file:JvmName("UsedTicketsActivityKt")

package se.sj.android.ticket.used_tickets

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier

internal fun NavGraphBuilder.usedTicketsScreen(
  onNavigateBack: () -> Unit,
  onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
  onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
  onValidateTicket: (JourneyIdentifier) -> Unit,
  onDownloadTicket: (JourneyIdentifier) -> Unit,
  onShowOperatorInformation: (Boolean) -> Unit,
  onShowTrafficInfo: (String, LocalDate) -> Unit,
  onContactCustomerService: () -> Unit,
) {
  composable(route = UsedTicketsDestination.route) {
    // hiltViewModel is scoped to this back-stack entry, so recompositions get the same instance
    // for as long as the destination stays on the back stack.
    val viewModel = hiltViewModel<UsedTicketsViewModel>()
    UsedTicketsRoute(
      onNavigateBack = onNavigateBack,
      viewModel = viewModel,
      onRebookTicket = onRebookTicket,
      onCancelTicket = onCancelTicket,
      onValidateTicket = onValidateTicket,
      onShowOperatorInformation = onShowOperatorInformation,
      onShowTrafficInfo = onShowTrafficInfo,
      onContactCustomerService = onContactCustomerService
    )
  }
}
