/*
 * Supplies the configure destination. It builds a RebookTicketConfigureViewModel from the
 * activity's shared state and wires the four stored navigation callbacks into
 * RebookTicketConfigureRoute.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.configure.RebookTicketConfigureRoute
import se.sj.android.ticket.rebook.configure.RebookTicketConfigureViewModel

internal class RebookTicketActivityConfigureClosure3(
  private val navigateUp: () -> Unit,
  private val navigateToHomeScreen: () -> Unit,
  private val navigateToTimetable: (RebookableTicket, ValidateRebookSearchResponse) -> Unit,
  private val navigateToTravelAssistance: () -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // activity.state must be a ConfigureRebookTicketState when Hilt first creates the view model,
    // or the cast throws ClassCastException.
    val viewModel = hiltViewModel { factory: RebookTicketConfigureViewModel.Factory ->
      factory.create(state = activity.state as ConfigureRebookTicketState)
    }
    // onFinish is bound to navigateUp. onSearch forwards the ticket and the validated search
    // response unchanged to navigateToTimetable.
    RebookTicketConfigureRoute(
      viewModel = viewModel,
      onFinish = navigateUp,
      onNavigateToHome = navigateToHomeScreen,
      onSearch = navigateToTimetable,
      onShowAboutTravelAssistance = navigateToTravelAssistance,
    )
  }
}
