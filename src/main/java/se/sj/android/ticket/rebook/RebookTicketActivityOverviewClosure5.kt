/*
 * Composable function object that renders the rebook overview for a back-stack entry. It obtains a
 * RebookOverviewViewModel through a Hilt assisted factory built from the activity's shared state,
 * then forwards its stored callbacks to RebookOverviewRoute.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.overview.RebookOverviewRoute
import se.sj.android.ticket.rebook.overview.RebookOverviewViewModel

internal class RebookTicketActivityOverviewClosure5(
  val onNavigateUp: () -> Unit,
  val onNavigateToHome: () -> Unit,
  val onAbortRebookFlow: () -> Unit,
  val onCheckout: () -> Unit,
  val onFoodPicked: (RebookPickFoodState.RebookPickFoodParameters) -> Unit,
  val onSeatPicked: (RebookPickSeatState.RebookPickSeatParameters) -> Unit,
  val onUpdatedPriceReadMore: () -> Unit,
  val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The factory receives activity.state cast to OverviewRebookTicketState; the cast throws if
    // the state is another type.
    val viewModel =
      hiltViewModel<RebookOverviewViewModel, RebookOverviewViewModel.Factory> { factory ->
        factory.create(activity.state as OverviewRebookTicketState)
      }

    // onAbortRebookFlow is wired to the route's onBack, so back from the overview goes to the
    // abort callback instead of popping the stack.
    RebookOverviewRoute(
      viewModel = viewModel,
      onNavigateUp = onNavigateUp,
      onNavigateToHome = onNavigateToHome,
      onBack = onAbortRebookFlow,
      onCheckout = onCheckout,
      onFoodPicked = onFoodPicked,
      onSeatPicked = onSeatPicked,
      onUpdatedPriceReadMore = onUpdatedPriceReadMore,
    )
  }
}
