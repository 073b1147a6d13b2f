/*
 * Supplies the composable content for the rebooking seat-picking destination. It builds a view
 * model seeded from the activity's current state, which must be a RebookPickSeatState, and renders
 * RebookPickSeatRoute with it and the navigation callbacks.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.overview.pick_seat.RebookPickSeatRoute
import se.sj.android.ticket.rebook.overview.pick_seat.RebookPickSeatViewModel

internal class RebookTicketActivityPickSeatClosure4(
  private val onNavigateUp: () -> Unit,
  private val onNavigateToHome: () -> Unit,
  private val onPickedSeat: () -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // This view model is created only once per view model store owner; a state of another type
    // makes the cast throw.
    val viewModel = hiltViewModel() { factory: RebookPickSeatViewModel.Factory ->
      factory.create(state = activity.state as RebookPickSeatState)
    }
    // onPickedSeat is passed on under the route's name onUpdatedSeatOption.
    RebookPickSeatRoute(
      onNavigateUp = onNavigateUp,
      onNavigateToHome = onNavigateToHome,
      onUpdatedSeatOption = onPickedSeat,
      viewModel = viewModel,
    )
  }
}
