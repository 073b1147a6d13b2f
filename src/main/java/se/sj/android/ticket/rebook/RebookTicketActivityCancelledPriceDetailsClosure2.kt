/*
 * Supplies the cancelled price details destination. It gets a CancelledPriceDetailsViewModel from
 * Hilt, created from the activity's shared state, and shows CancelledPriceDetailsRoute with the
 * stored up-navigation callback.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.checkout.price_details_cancelled.CancelledPriceDetailsRoute
import se.sj.android.ticket.rebook.checkout.price_details_cancelled.CancelledPriceDetailsViewModel

internal class RebookTicketActivityCancelledPriceDetailsClosure2(
  private val navigateUp: () -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The factory runs only when this entry has no view model yet. At that moment activity.state
    // must be a RebookPriceDetailsState, the same type the checkout price details screen uses, or
    // the cast throws.
    val viewModel = hiltViewModel { factory: CancelledPriceDetailsViewModel.Factory ->
      factory.create(state = activity.state as RebookPriceDetailsState)
    }
    CancelledPriceDetailsRoute(
      viewModel = viewModel,
      onNavigateUp = navigateUp,
    )
  }
}
