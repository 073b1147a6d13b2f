/*
 * Supplies the confirmation destination. It shows RebookConfirmationRoute with a
 * RebookConfirmationViewModel, built by its Hilt factory from the activity's shared state, and the
 * stored finish callback.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.confirmation.RebookConfirmationRoute
import se.sj.android.ticket.rebook.confirmation.RebookConfirmationViewModel

internal class RebookTicketActivityConfirmationClosure2(
  private val onFinish: () -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Requires activity.state to be a RebookConfirmationState when the view model is created; any
    // other state type makes the cast throw.
    val viewModel = hiltViewModel { factory: RebookConfirmationViewModel.Factory ->
      factory.create(state = activity.state as RebookConfirmationState)
    }
    RebookConfirmationRoute(
      viewModel = viewModel,
      onFinish = onFinish,
    )
  }
}
