/*
 * Supplies the departure details destination. It creates a RebookDepartureDetailsViewModel from
 * the activity's shared state and gives RebookDepartureDetailsRoute the stored callbacks for going
 * up, going home, adding a departure and opening a night train offer.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.ticket.rebook.departure_details.RebookDepartureDetailsRoute
import se.sj.android.ticket.rebook.departure_details.RebookDepartureDetailsViewModel

internal class RebookTicketActivityDepartureDetailsClosure1x5(
  private val navigateUp: () -> Unit,
  private val navigateToHomeScreen: () -> Unit,
  private val onDepartureAdded: (Booking) -> Unit,
  private val navigateToNightTrainOffer: (String) -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The cast to DepartureDetailsRebookTicketState runs only when Hilt has to create the view
    // model, and it throws if the activity holds another state type.
    val viewModel = hiltViewModel { factory: RebookDepartureDetailsViewModel.Factory ->
      factory.create(state = activity.state as DepartureDetailsRebookTicketState)
    }
    // The String passed to onShowNightTrainOfferDetails goes on unchanged to
    // navigateToNightTrainOffer.
    RebookDepartureDetailsRoute(
      viewModel = viewModel,
      onNavigateUp = navigateUp,
      onNavigateToHome = navigateToHomeScreen,
      onDepartureAdded = onDepartureAdded,
      onShowNightTrainOfferDetails = navigateToNightTrainOffer,
    )
  }
}
